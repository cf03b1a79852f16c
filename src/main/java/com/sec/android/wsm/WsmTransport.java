/*
 * Defines the value types that every WSM transport shares. These are protocol and thread-id enums
 * with integer codes, numeric result codes, and a Settings object. Settings bundles a protocol, a
 * remote Address, connection and transfer Operations and an Android Context. A transport keeps one
 * Settings, reads the address, path, UUID or port through it, and calls getServiceId for the key
 * that suits its protocol. Settings also carries a client or server identity, which stays 0 until
 * one of its setters runs.
 */
package com.sec.android.wsm;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WsmTransport {
    
    /**
     * Integer codes returned by Settings.getProtocolValue; WsmWearTransport.getTransportType
     * reports WEAR's 4.
     */
    public enum Protocol {
        
        BLUETOOTH(1),
        BLUETOOTH_LE(2),
        WIFI(3),
        WEAR(4),
        LOCALHOST(999),
        IP(1000),
        UNDEFINED(1001);
        
        private int mValue;
        
        private Protocol(int transportValue) {
            mValue = transportValue;
        }
        
        public int getValue() {
            return mValue;
        }
        
        /**
         * This changes the code on the enum constant itself, so every Settings and caller using
         * that constant sees the new value from then on.
         */
        public void setValue(int transportValue) {
            mValue = transportValue;
        }
        
    }
    
    /**
     * Thread ids 0 to 15. MIN_THREAD_ID, THREAD_ID_0 and DEFAULT_THREAD_ID all carry 0, and
     * MAX_THREAD_ID and THREAD_ID_15 both carry 15.
     */
    public enum ThreadId {
        
        MIN_THREAD_ID(0),
        MAX_THREAD_ID(15),
        /**
         * Enum constants are built in declaration order, so a constant copied here must be
         * declared above; otherwise it would still be null at this point.
         */
        THREAD_ID_0(MIN_THREAD_ID),
        THREAD_ID_1(1),
        THREAD_ID_2(2),
        THREAD_ID_3(3),
        THREAD_ID_4(4),
        THREAD_ID_5(5),
        THREAD_ID_6(6),
        THREAD_ID_7(7),
        THREAD_ID_8(8),
        THREAD_ID_9(9),
        THREAD_ID_10(10),
        THREAD_ID_11(11),
        THREAD_ID_12(12),
        THREAD_ID_13(13),
        THREAD_ID_14(14),
        THREAD_ID_15(MAX_THREAD_ID),
        DEFAULT_THREAD_ID(MIN_THREAD_ID);
        
        private int mValue;
        /**
         * Built by the static block below, after every constant exists, since constants are
         * constructed before static initializers run.
         */
        private static Map map = new HashMap<>();
        
        private ThreadId(int currentThreadID) {
            mValue = currentThreadID;
        }
        
        private ThreadId(ThreadId otherThreadId) {
            mValue = otherThreadId.getValue();
        }
        
        static {
            // values() returns constants in declaration order and put overwrites, so a shared
            // value keeps the last constant: 0 maps to DEFAULT_THREAD_ID and 15 to THREAD_ID_15.
            for (ThreadId threadId : ThreadId.values()) {
                map.put(threadId.mValue, threadId);
            }
        }
        
        public int getValue() {
            return mValue;
        }
        
        /**
         * Overloads the generated valueOf(String). It returns null for any int with no entry, that
         * is anything outside 0 to 15.
         */
        public static ThreadId valueOf(int threadId) {
            return (ThreadId) map.get(threadId);
        }
    };
    
    /**
     * Result codes for transport calls: 0 is success and every failure is negative. The transport
     * interface expects ERR_RECOVERABLE from a read or write to be followed by reconnect.
     */
    public static final int ERR_NONRECOVERABLE = -2;
    public static final int ERR_RECOVERABLE = -1;
    public static final int SUCCESS = 0;
    public static final int ERR_NO_DATA_TO_READ = -3;
    public static final int ERR_SYSTEM_ERROR = -4;
    
    public static class Settings {
        
        private Address mRemoteAddress;
        private Protocol mProtocol;
        private Operation mConnection;
        private Operation mTransfer;
        private Context mContext;
        /**
         * Holds a WSMIdentity code. It is 0, which matches no WSMIdentity constant, until
         * setIdentityClient or setIdentityServer runs.
         */
        private int identity;
        
        public Settings(Protocol protocol, Address remoteAddress, Operation connection, Operation transfer,
                Context context) throws IllegalArgumentException {
            // Every argument is required, so the getters below dereference these fields without
            // checks.
            if ((protocol == null) || (remoteAddress == null) || (connection == null) || (transfer == null)
                    || (context == null)) {
                /* 
                 * If one of the parameters is null, throw an exception. 
                 * */
                throw new IllegalArgumentException(
                        "WsmTransport Settings: Input parameters cannot be null!");
            }
            
            this.mProtocol = protocol;
            this.mRemoteAddress = remoteAddress;
            this.mConnection = connection;
            this.mTransfer = transfer;
            this.mContext = context;
        }
        
        public Context getContext() {
            return mContext;
        }
        
        // ////////////////////////////////////////////////////////////////////////
        // Getters
        // ////////////////////////////////////////////////////////////////////////
        
        public int getProtocolValue() {
            return mProtocol.getValue();
        }
        
        public Address getRemoteAddress() {
            return mRemoteAddress;
        }
        
        public Operation getConnectionOperation() {
            return mConnection;
        }
        
        public Operation getTransferOperation() {
            return mTransfer;
        }

        /**
         * Client.open passes this string as the node id when opening a Wear channel.
         */
        public String getStringRemoteAddress() {
            return mRemoteAddress.getMacAddress();
        }
        
        public String getUuidAsString() {
            return mRemoteAddress.getUUID().toString();
        }
        
        public int getPort() {
            return mRemoteAddress.getPort();
        }

        public String getPath() {
            return mRemoteAddress.getPath();
        }
        
        /**
         * Chooses the address part that names the service for the protocol. BLUETOOTH,
         * BLUETOOTH_LE and LOCALHOST use the UUID text, WEAR uses the path, and IP uses the port
         * in decimal. For example, port 8080 gives "8080" and an unset port gives "-1". WIFI and
         * UNDEFINED reach the default and yield null.
         */
        public String getServiceId() {
        	switch (mProtocol) {
        	case BLUETOOTH:
        	case BLUETOOTH_LE:
        		Log.d("WSM Settings", "Service Id for BT or BLE");
        		return getUuidAsString();
        	case WEAR:
        		Log.d("WSM Settings", "Service Id for Wear");
        		return getPath();
        	case IP:
        		Log.d("WSM Settings", "Service Id for IP");
        		return String.valueOf(getPort());
        	case LOCALHOST:
        		Log.d("WSM Settings", "Service Id for LOCALHOST");
        		return getUuidAsString();
        	default:
        		Log.w("WSM Settings", "Unknown or unsupported protocol " + mProtocol);
        		return null;
        	}
        }
        
        public int getIdentity() {
            return identity;
        }
        
        // ////////////////////////////////////////////////////////////////////////
        // Setters
        // ////////////////////////////////////////////////////////////////////////
        
        public void setIdentityClient() {
            // Client's constructor calls this on the Settings it receives. A Settings shared with
            // a Server therefore ends with whichever identity was set last.
            identity = WSMIdentity.WSM_CLIENT;
        }
        
        public void setIdentityServer() {
            identity = WSMIdentity.WSM_SERVER;
        }
        
    }

    /**
     * Container for all addressing information that is transport-independent.
     */
    public static class Address {
    	
        /**
         * Port stored by every constructor that takes no port argument.
         */
        private static int PORT_NOT_DEFINED = -1;
        
        private String mMacAddress;
        private UUID mUuid;
        private int mPort;
        private String mPath;
        
        public Address(String macAddress) throws IllegalArgumentException {
        	this(macAddress, null, PORT_NOT_DEFINED, null);
        }

        public Address(String macAddress, UUID uuid) throws IllegalArgumentException {
        	this(macAddress, uuid, PORT_NOT_DEFINED, null);
        }

        /**
         * Builds a UUID with 0 in the high 64 bits and the port in the low 64 bits. Port 8080
         * (0x1F90) gives 00000000-0000-0000-0000-000000001f90, which getUuidAsString then returns.
         */
        public Address(String macAddress, int port) throws IllegalArgumentException {
        	this(macAddress, new UUID(0, port), port, null);
        	Log.d("WSM Address", "address '" + macAddress + "':'" + port + "'");
        }
        
        public Address(String macAddress, String path) throws IllegalArgumentException {
        	this(macAddress, null, PORT_NOT_DEFINED, path);
        }
        
        public Address(String macAddress, UUID uuid, int port) throws IllegalArgumentException {
        	this(macAddress, uuid, port, null);
        }
        
        /**
         * All the other constructors delegate here. Only the MAC is checked, so uuid and path may
         * stay null and port may be any int.
         */
        public Address(String macAddress, UUID uuid, int port, String path) throws IllegalArgumentException {
            if (macAddress == null) {
                /* If macAddress parameter is null, throw an exception. MAC address is
                 * mandatory for all the transports */
                throw new IllegalArgumentException(
                        "WSMTransport Address: MAC Address cannot be null!");
            }
            Log.d("WSM Address", "address '" + macAddress + "'@'" + uuid + "':'" + port + "'");
            
            this.mMacAddress = macAddress;
            this.mUuid = uuid;
            this.mPort = port;
            this.mPath = path;
        }
        
        /**
         * Copies each field without the MAC check. Because the setters replace references, later
         * changes to either object do not reach the other.
         */
        public Address(Address anotherAddress) {
            this.mMacAddress = anotherAddress.getMacAddress();
            this.mUuid = anotherAddress.getUUID();
            this.mPort = anotherAddress.getPort();
            this.mPath = anotherAddress.getPath();
        }
        
        /**
         * The setters skip the constructor's null check, so fields can become null after
         * construction.
         */
        public void setMacAddress(String address) {
            mMacAddress = address;
        }
        
        public void setUUID(UUID uuid) {
            mUuid = uuid;
        }
        
        public void setPort(int port) {
            mPort = port;
        }
        
        public void setPath(String path) {
            mPath = path;
        }
        
        public String getMacAddress() {
            return mMacAddress;
        }
        public UUID getUUID() {
            return mUuid;
        }
        public int getPort() {
            return mPort;
        }
        public String getPath() {
			return mPath;
		}
        
    }
    
    /**
     * Holds one timeout in milliseconds. Client.open adds it to the current time to get its
     * connection deadline.
     */
    public static class Operation {
        
        private int mTimeout;
        
        public static int DEFAULT_CONNECTION_TIMEOUT = 50 * 1000; // set to 50sec
        public static int DEFAULT_RECEIVE_TIMEOUT = 5000;
        public static int MAXIMUM_TIMEOUT = 5 * 60 * 1000; // set max timeout to 5min
        
        /**
         * No range check is made; a zero or negative timeout makes Client.open skip its loop and
         * return ERR_RECOVERABLE at once.
         */
        public Operation(int timeout) {
            this.mTimeout = timeout;
        }
        
        public int getTimeout() {
            return mTimeout;
        }
        
        public void setTimeout(int timeout) {
            this.mTimeout = timeout;
        }
        
    }
    
    /**
     * Identity codes stored by Settings. A new Settings holds 0, not WSM_UNDEFINED.
     */
    public static class WSMIdentity {
        
        public static final int WSM_CLIENT = 2;
        public static final int WSM_SERVER = 1;
        public static final int WSM_UNDEFINED = 3;
        
    }
    
}
