/*
 * Builds the outgoing envelope for blood-pressure messages: the client type picks a matching
 * receiver and sender channel pair, then a fixed type and path are set and the text and wearable
 * message are attached.
 */
package com.samsung.android.shealthmonitor.bp.message;

import com.samsung.android.shealthmonitor.wearable.message.MessageInfo;
import com.samsung.android.shealthmonitor.wearable.message.MessageSenderInterface;
import com.samsung.android.shealthmonitor.wearable.message.WearableMessage;

public class BpMessageInfo extends MessageInfo {
    public BpMessageInfo(String msg, MessageSenderInterface.CLIENT_TYPE clientType, WearableMessage message) {
        switch (clientType) {
            case COMMON:
                setReceiver("com.samsung.mobile.app.health.samd.bp.common");
                setSender("com.samsung.wearable.app.health.samd.bp.common");
                break;
            case MEASURE:
                setReceiver("com.samsung.mobile.app.health.samd.bp.measuring");
                setSender("com.samsung.wearable.app.health.samd.bp.measuring");
                break;
            // Any other client type leaves receiver and sender as MessageInfo set them; a null
            // clientType throws NullPointerException at the switch.
            default:
                break;
        }
        setType("MESSAGE");
        setPath("/991");
        setMessage(msg);
        setWearableMessage(message);
    }
}
