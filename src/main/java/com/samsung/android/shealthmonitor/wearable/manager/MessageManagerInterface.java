/*
 * Contract for a manager that handles incoming wearable messages and sends its own information
 * out.
 */
package com.samsung.android.shealthmonitor.wearable.manager;

import com.samsung.android.shealthmonitor.wearable.message.MessageInfo;

public interface MessageManagerInterface {
    public void onMessageReceived(MessageInfo messageInfo);
    public void sendInformation();
}
