/*
 * Process-wide singleton that builds the feature controllers by reflection from the class names in
 * SUPPORT_CONTROL_LIST. It keeps them in an insertion-ordered map keyed by class name and fans
 * calls out to each of them. initCardController has to run before the other methods, because they
 * all read mInterfaceMap and see an empty map until then. forceReloadInterface can add missing
 * controllers later. A class that fails to load or construct is logged and skipped, so the map may
 * hold fewer controllers than the list names.
 */
package com.samsung.android.shealthmonitor.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.controller.internal.NodeInitListener;
import com.samsung.android.shealthmonitor.data.HealthSdkHelperInterface;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.LOG;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ControlManager {

    /**
     * The order here sets the order of rows in getAllSupportViews and getViews. Each entry must
     * name a ControlInterface subclass with a public no-argument constructor, or getControlObject
     * returns null and the entry is skipped.
     */
    public static final String [] SUPPORT_CONTROL_LIST =
        {
            "com.samsung.android.shealthmonitor.bp.control.BloodPressureController",
            "com.samsung.android.shealthmonitor.ecg.control.EcgController",
        };

    public static final int [] WEARABLE_PACKAGE_TYPE = 
        {
            991,
            992
        };

    /**
     * LinkedHashMap keeps insertion order. It starts in list order, and any controller added by
     * forceReloadInterface goes to the end. The fan-out loops iterate in this order.
     */
    private LinkedHashMap<String, ControlInterface> mInterfaceMap = new LinkedHashMap<>();

    private static ControlManager sInstance = null;

    /**
     * Lazy creation is synchronized, but the map it guards is not, so controller calls are not
     * serialized by this lock.
     */
    public static synchronized ControlManager getInstance() {
        if (sInstance == null) {
            sInstance = new ControlManager();
        }
        return sInstance;
    }

    private ControlManager() {
    }
    /**
     * Each controller gets initInterface before it is stored. Calling this again creates fresh
     * instances that replace the existing map entries under the same keys.
     */
    public void initCardController(){
        final String tag = " [initCardController] ";
        LOG.i("S HealthMonitor - ControlManager", tag + "start ");

        for(int i = 0; i < SUPPORT_CONTROL_LIST.length; i++) {
            ControlInterface control = getControlObject(SUPPORT_CONTROL_LIST[i]);
            if (control != null) {
                control.initInterface();
                mInterfaceMap.put(SUPPORT_CONTROL_LIST[i], control);
            }
        }

        adjustInterfaceWithLocation();
    }

    
    /**
     * Returns null instead of throwing when anything goes wrong: a missing class, no public no-arg
     * constructor, a constructor exception or a failed cast to ControlInterface. All of these are
     * caught and logged.
     */
    private ControlInterface getControlObject(String className) {
        final String tag = " [getControlObject] ";

        ControlInterface ret = null;

        LOG.i("S HealthMonitor - ControlManager", tag + "className : " + className);

        try {
            Class<?> cls = Class.forName(className);

            ret = (ControlInterface) cls.getConstructor().newInstance();
        } catch ( Exception e) {
            LOG.e("S HealthMonitor - ControlManager", tag + "Exception : " + LOG.getStackTraceString(e));
        }
        LOG.i("S HealthMonitor - ControlManager", tag + "ret : " + ret);

        return ret;
    }

    private void checkUpdateInterfaceWithLocation() {
    }

    /**
     * Builds one Object[3] per loaded controller, in SUPPORT_CONTROL_LIST order. Index 0 holds the
     * selector, index 1 the top card view and index 2 the card view. Controllers missing from the
     * map are skipped, so the list can be shorter than SUPPORT_CONTROL_LIST.
     */
    public ArrayList<Object[]> getAllSupportViews(Context context) {
        ArrayList<Object[]> trainHistoryViewList = new ArrayList<>();

        for(int i = 0; i < SUPPORT_CONTROL_LIST.length; i++) {
           ControlInterface control = mInterfaceMap.get(SUPPORT_CONTROL_LIST[i]);

           if(control != null){
               Object[] newObject = new Object[3];

               LinearLayout topCardView = control.getSelector(context);
               // Each view is detached from its current parent so the caller can add it to a new
               // layout. Android throws IllegalStateException when adding a child that already has
               // a parent.
               if(topCardView.getParent() != null) {
                   ((ViewGroup)(topCardView.getParent())).removeView(topCardView);
               }
               // Tags the selector with its controller's class name, which
               // getControllerInterface(String) accepts as a key to map the view back to its
               // controller.
               topCardView.setTag(R.id.shealth_monitor_base_selector, SUPPORT_CONTROL_LIST[i]);
               newObject[0] = topCardView;



               LinearLayout historyCardView = control.getTopCardView(context);
               if (historyCardView.getParent() != null) {
                   ((ViewGroup) (historyCardView.getParent())).removeView(historyCardView);
               }

               newObject[1] = historyCardView;

               LinearLayout card = control.getCardView(context);

               if(card.getParent() != null) {
                   ((ViewGroup)(card.getParent())).removeView(card);
               }

               newObject[2] = card;

               trainHistoryViewList.add(newObject);
           }
            
        }
        return trainHistoryViewList;
    }

    public void clearAllView(AppCompatActivity mainActivity) {
        for (ControlInterface controlInterface : mInterfaceMap.values()) {
            controlInterface.clearView(mainActivity);
        }
    }

    /**
     * Reads the stored previous support type and falls back to the CSC-derived value when it is
     * -1. Nothing is added when both are -1 or when the value is 1 or 2. For example, with preType
     * 3 and only the ECG controller loaded, the blood pressure controller is created and appended
     * after ECG in map order.
     */
    public void forceReloadInterface() {
        int preType = SharedPreferenceHelper.getAppSetupPreSupportType();
        if(preType == -1) {
            preType = CSCUtils.getPreviousVersionForMnc();
        }

        if(preType != -1) {

            if(mInterfaceMap != null) {

                if ((preType != 1)
                        && (preType != 2)) {

                    if (mInterfaceMap.get("com.samsung.android.shealthmonitor.bp.control.BloodPressureController") == null) {
                        setInterfaceMap("com.samsung.android.shealthmonitor.bp.control.BloodPressureController");
                    }

                    if (mInterfaceMap.get("com.samsung.android.shealthmonitor.ecg.control.EcgController") == null) {
                        setInterfaceMap("com.samsung.android.shealthmonitor.ecg.control.EcgController");
                    }
                }
            }
        }
    }

    /**
     * Same create, init and store steps as one pass of the initCardController loop, for a single
     * class name.
     */
    private void setInterfaceMap(String controller) {

        ControlInterface control = getControlObject(controller);
        if (control != null) {
            control.initInterface();
            mInterfaceMap.put(controller, control);
        }

    }

    private void adjustInterfaceWithLocation() {
        checkUpdateInterfaceWithLocation();
        int type = SharedPreferenceHelper.getAppSetupSupportType();

        if (!(type != -1
                && mInterfaceMap != null && mInterfaceMap.size() > 0)
                && !(type == -1
                && mInterfaceMap != null && CSCUtils.isECGOnlyModel())) {
            return;

        }
    }

    
    /**
     * Passes the same listener to every controller. With the base implementation, onInit therefore
     * fires once per controller, not once in total.
     */
    public void nodeInit(NodeInitListener listener, boolean checkOnlyConnection) {

        if (!(mInterfaceMap != null && mInterfaceMap.size() > 0)) {
            return;
        }
        for (ControlInterface controlInterface : mInterfaceMap.values()) {
            controlInterface.nodeInit(listener, checkOnlyConnection);
        }
    }

    

    

    public ControlInterface getControllerInterface(String name) { return mInterfaceMap.get(name); }
    /**
     * Matches on the SDK data type string and returns the first controller in map order whose
     * helper reports the same type. Returns null when none match.
     */
    public ControlInterface getControllerInterface(HealthSdkHelperInterface healthSdkHelper) {
        ControlInterface tempControlInterface;
        HealthSdkHelperInterface tempHelper;
        String dataType;
        for(Map.Entry<String, ControlInterface> controlInterface : mInterfaceMap.entrySet()) {
            tempControlInterface = controlInterface.getValue();
            tempHelper = tempControlInterface.getHealthSdkHelper();
            dataType = tempHelper.getSdkDataType();
            if(dataType.equals(healthSdkHelper.getSdkDataType())) {
                return tempControlInterface;
            }
        }
        return null;
    }

    /**
     * Returns a copy, so changes to the list do not alter the map.
     */
    public ArrayList<ControlInterface> getControllerInterfaces() {
        return new ArrayList<>(mInterfaceMap.values());
    }

    
    /**
     * Controllers whose helper is null are left out, so the list may be shorter than the
     * controller count.
     */
    public ArrayList<HealthSdkHelperInterface> getHealthSdkHelpers() {

        ArrayList<HealthSdkHelperInterface> ret = new ArrayList<>();

        for(ControlInterface controlInterface : mInterfaceMap.values()) {
            HealthSdkHelperInterface helperInterface = controlInterface.getHealthSdkHelper();

            if(helperInterface != null) {
                ret.add(helperInterface);
            }

        }
        return ret;
    }

    /**
     * Collects only the non-null receivers, in map order.
     */
    public ArrayList<BroadcastReceiver> getDateChangeBroadcastReceivers() {
        ArrayList<BroadcastReceiver> receivers = new ArrayList<>();
        for(ControlInterface controlInterface : mInterfaceMap.values()) {
            BroadcastReceiver receiver = controlInterface.getDateChangeBroadcastReceiver();
            if(receiver != null) {
                receivers.add(receiver);
            }
        }

        return receivers;
    }

    public void setEnableNotification(boolean enable) {
        final String tag = " [setEnableNotification] ";

        LOG.i("S HealthMonitor - ControlManager", tag + "enable : " + enable);

        for(ControlInterface controlInterface : mInterfaceMap.values()) {
            if(controlInterface != null){
                controlInterface.setEnableNotification(enable);
            }
        }
    }

    /**
     * Targets one controller by its class-name key. An unknown key or an empty map is ignored
     * without error.
     */
    public void setEnableNotification(String control, boolean enable) {
        final String tag = " [setEnableNotification] ";

        LOG.i("S HealthMonitor - ControlManager", tag + control + " enable : " + enable);


        if (mInterfaceMap != null && mInterfaceMap.size() > 0) {
            ControlInterface controlInterface = mInterfaceMap.get(control);
            if(controlInterface != null){
                controlInterface.setEnableNotification(enable);
            }
        }
    }


    /**
     * Starts a new thread for each controller's onUpdate. The updates run concurrently and off the
     * calling thread, and this method returns before any of them finishes.
     */
    public void updateController() {
        final String tag = " [updateController] ";
        LOG.i("S HealthMonitor - ControlManager", tag + "start ");

        if (mInterfaceMap == null) {
            return;
        }

        for (Map.Entry<String , ControlInterface> interfaceEntry : mInterfaceMap.entrySet()) {

            ControlInterface control = interfaceEntry.getValue();

            if(control != null){
                Thread thread = new Thread(control::onUpdate);
                thread.start();
            }


        }
    }


    /**
     * True as soon as one controller reports done. False when the map is empty.
     */
    public boolean isAnyProcessComplete() {
        if (!(mInterfaceMap != null && mInterfaceMap.size() > 0)) {
            return false;
        }

        for (ControlInterface interfaceEntry : mInterfaceMap.values()) {
            if(interfaceEntry.isProcessDone()) {
                return true;
            }
        }

        return false;
    }

    public int getSupportPackageCount() {
        return mInterfaceMap.size();
    }







    /**
     * Iterates SUPPORT_CONTROL_LIST rather than the map, so views come back in list order whatever
     * order the controllers were added in. Controllers that return null for this type contribute
     * nothing.
     */
    public ArrayList<View> getViews(ControlInterface.ViewType viewType) {
        ArrayList<View> views = new ArrayList<>();
        ControlInterface control;
        View view;

        for(String tag : SUPPORT_CONTROL_LIST) {
            control = mInterfaceMap.get(tag);

            if(control != null) {
                view = control.getView(viewType);
                if(view != null) {
                    views.add(view);
                }
            }
        }
        return views;
    }

    public void doAction(CommonConstants.ACTION_TYPE type) {
        doAction(type, null);
    }

    /**
     * Broadcasts to every controller. Controllers that do not override doAction ignore it through
     * the base no-op.
     */
    public void doAction(CommonConstants.ACTION_TYPE type, Object object) {
        final String tag = " [doAction] ";

        if (!(mInterfaceMap != null && mInterfaceMap.size() > 0)) {
            return;
        }

        LOG.i("S HealthMonitor - ControlManager", tag + "map size : " + mInterfaceMap.size());

        for(ControlInterface controlInterface : mInterfaceMap.values()) {
            controlInterface.doAction(type, object);
        }
    }

    /**
     * Takes the maximum GET_SYNC_TIME value across controllers and returns -1 when there are none.
     * For example, values of 1000 and 2500 give 2500.
     */
    public long getLastSyncTime() {
        long lastSyncTime = -1;

        if (!(mInterfaceMap != null && mInterfaceMap.size() > 0)) {
            return lastSyncTime;
        }


        for(ControlInterface controlInterface : mInterfaceMap.values()) {
            long syncTime = (Long) controlInterface.getAction(CommonConstants.GET_TYPE.GET_SYNC_TIME);

            if(lastSyncTime < syncTime) {
                lastSyncTime = syncTime;
            }
        }
        return lastSyncTime;
    }



}
