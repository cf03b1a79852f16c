package com.sec.android.wsm;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * This class represents WSM session and implements its functions.
 */
public class WsmSession {
    private static final String TAG = "WSM";
    private static final int WSM_SESSION_EMPTY_ID = 0;

    public static final int SUCCESS = 0;
    
    //registered list of transports
    private static final HashMap<String/*protocol, remote address, service id*/,WsmTransportInterface> mRegisteredTransports = new HashMap<String,WsmTransportInterface>();

    private WsmCommon.WsmReturnCode mLastErrorCode;

    private Configuration mConfiguration = null;
    private int mSessionId = WSM_SESSION_EMPTY_ID;

    /** Connects to a remote peer. Intended to be used in the following cases:
     * <ul>
     *  <li> Establishing a new (initial) session with a remote peer </li>
     *  <li> Performing the re-authentication procedure </li>
     * </ul>
     * <p>The configuration may be null only when the session already has a session id.</p>
     * 
     * @param configuration Main configuration for WSM session
     * @return WSM return code of the operation.
     */
    public WsmCommon.WsmReturnCode connect(Configuration configuration) {
        Log.i(TAG, "connect(): Entry");

        // A null configuration is accepted only for re-authentication on an existing session,
        // because the native side can reuse the stored session state. A first connect has no
        // session id to fall back on.
        if((configuration == null) && (mSessionId == WSM_SESSION_EMPTY_ID)) {
            Log.e(TAG, "connect(): Configuration cannot be null for empty session!");
            return WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
        }
        
        // We store configuration only here. It is needed to use it in query functions - especially for STOP_CONNECT query.
        if (configuration != null) {
            mConfiguration = configuration;
        }

        int initResult;

        try {
            initResult = WsmNative.INSTANCE.connect(mSessionId, configuration);
        }
        catch(Exception e) {
            processException(e);
            return WsmCommon.WsmReturnCode.ERR_JAVA_EXCEPTION;
        }

        if (initResult != WsmSession.SUCCESS) {
            return parseErrorCode(initResult);
        }
        
        //update session id after the first connect
        if (mSessionId == WSM_SESSION_EMPTY_ID) {
            mSessionId = configuration.mSessionId;
        }

        return WsmCommon.WsmReturnCode.SUCCESS;
    }

    /**
     * Creates a WSM Application Secure Key (AppsKey). WSM session has to be
     * in a connected state.
     * @param appsKeyId Thread id the Application Secure Key is created for
     * @param appsKeyOptions  Application Secure Key options
     * @return A key object if successful, otherwise null.
     */
    public WsmAppsKey createAppsKey(WsmTransport.ThreadId appsKeyId, WsmAppsKey.Options appsKeyOptions) {
        WsmAppsKey mAppsKey = null;
        int keyResult;

        Log.i(TAG, "createAppsKey(): Entry");

        if (appsKeyId == null) {
            Log.e(TAG, "createAppsKey(): id object is null!");
            return mAppsKey;
        }
        if (appsKeyOptions == null) {
            Log.e(TAG, "createAppsKey(): options object is null!");
            return mAppsKey;
        }

        try {
            keyResult = WsmNative.INSTANCE.createAppsKey(mSessionId, appsKeyId.getValue(), appsKeyOptions);
        }
        catch(Exception e) {
            processException(e);
            return mAppsKey;
        }

        // On native failure the error is recorded in mLastErrorCode and null is returned. No key
        // object is created.
        if (keyResult != WsmSession.SUCCESS) {
            parseErrorCode(keyResult);
        }
        else {
            mAppsKey = new WsmAppsKey(mSessionId, appsKeyOptions);
        }

        return mAppsKey;
    }

    /**
     * Sends plaintext through WSM
     * @param appsKey WSM Application Key that is used for sending
     * @param ctx Transmission context including Logic channel (ThreadId) and Crypto mode
     * @param plaintext Buffer containing plaintext
     * @return WSM return code of the operation.
     */
    public WsmCommon.WsmReturnCode send(WsmAppsKey appsKey, TransmissionContext ctx, ByteBuffer plaintext) {
        Log.i(TAG, "send(): Entry");
        
        if(appsKey == null) {
            Log.e(TAG, "send(): Key object is null");
            return WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
        }
        if(ctx == null) {
            Log.e(TAG, "send(): TransmissionContext is null");
            return WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
        }
        if(plaintext == null) {
            Log.e(TAG, "send(): Plaintext buffer is null");
            return WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
        }
        if(!plaintext.hasArray()) {
            Log.e(TAG, "send(): Plaintext buffer is not accessible as byte array");
            return WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
        }
        
        int result;
        try {
            // The native send takes the backing array and the current position as the length, not
            // remaining(). Data is therefore expected to run from index 0 up to position, as after
            // writing into the buffer without flip(). A buffer with arrayOffset != 0 is read from
            // the start of the whole array.
            result = WsmNative.INSTANCE.send(appsKey.getKeyId(), ctx.mId.getValue(), ctx.mMode.getValue(), plaintext.array(), plaintext.position());
        }
        catch(Exception e) {
            processException(e);
            return WsmCommon.WsmReturnCode.ERR_JAVA_EXCEPTION;
        }
        
        if (result != WsmSession.SUCCESS) {
            return parseErrorCode(result);
        }

        return WsmCommon.WsmReturnCode.SUCCESS;
    }
    
    /**
     * Receives data from WSM
     * @param appsKey WSM Application Key that is used for receiving
     * @param ctx Transmission context including Logic channel (ThreadId) and Crypto mode
     * @param plaintext Buffer that should be used to write data to
     * @return WSM return code of the operation
     */
    public WsmCommon.WsmReturnCode receive(WsmAppsKey appsKey, TransmissionContext ctx, ByteBuffer plaintext) {
        Log.i(TAG, "receive(): Entry");
        
        if(appsKey == null) {
            Log.e(TAG, "receive(): Key object is null");
            return WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
        }
        if(ctx == null) {
            Log.e(TAG, "receive(): TransmissionContext is null");
            return WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
        }
        if(plaintext == null) {
            Log.e(TAG, "receive(): Plaintext buffer is null");
            return WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
        }
        if(plaintext.isReadOnly()) {
            Log.e(TAG, "receive(): Plaintext buffer is in Read-only mode");
            return WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
        }
        if(!plaintext.hasArray()) {
            Log.e(TAG, "receive(): Plaintext buffer is not accessible as byte array");
            return WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
        }
        
        // clear() resets position to 0 and limit to capacity so the native side can write the full
        // capacity. Afterwards the limit marks how much was received.
        plaintext.clear();
        
        try {
            int result = WsmNative.INSTANCE.receive(appsKey.getKeyId(), ctx.mId.getValue(), ctx.mMode.getValue(), plaintext);
            if (result != WsmSession.SUCCESS) {
                return parseErrorCode(result);
            }
        }
        catch(Exception e) {
            processException(e);
            return WsmCommon.WsmReturnCode.ERR_JAVA_EXCEPTION;
        }
        
        // A native success that leaves the limit at 0 means nothing arrived, so it is reported as
        // an incomplete transfer rather than success.
        if(plaintext.limit() == 0) {
            return WsmCommon.WsmReturnCode.ERR_INCOMPLETE_TRANSFER;
        }

        return WsmCommon.WsmReturnCode.SUCCESS;
    }
    
    /**
     * Common version of encryption.
     * Please be aware that Java and Native access is governed by different 
     * specification: ByteBuffer as input plainText can designate actual text 
     * fragment through its position, limit and capacity, while native function 
     * will use plaintextLength as length of the fragment and will assume 
     * that plaintext itself starts from the first position.
     * 
     * @param appsKey      WSM Application Key that is used for encryption
     * @param ctx          Crypto mode
     * @param plaintext    Buffer containing plaintext
     * @return ByteBuffer containing ciphertext. null when WSM returned error.
    * */
    public ByteBuffer encrypt(WsmAppsKey appsKey, WsmAppsKey.CryptoMode ctx, ByteBuffer plaintext) {
        int result;
        ByteBuffer ciphertext;

        Log.i(TAG, "encrypt(): Entry");
        if ((appsKey == null) || (ctx == null) || (plaintext == null)) {
            Log.e(TAG, "encrypt(): Invalid input arguments");
            mLastErrorCode = WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
            return null;
        }
        // A key created by another session, or before a reconnect changed the id, is rejected. A
        // key from a disconnected session also fails here, since mSessionId is then 0.
        if (appsKey.getSessionId() != mSessionId) {
            Log.e(TAG, "encrypt(): Key doesn't belong to this session");
            mLastErrorCode = WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
            return null;
        }

        // The length is the limit, not remaining(). The native side reads from index 0 of
        // plaintext.array(), so the caller's position is ignored. For example, position 4 and
        // limit 20 encrypts bytes 0..19. A buffer with no accessible array makes array() throw
        // here, outside any catch.
        int plaintextLength = plaintext.limit();

        try {
            // The output size comes from the crypto mode and the plaintext length, so ciphertext
            // can be longer than plaintext. A negative result throws IllegalArgumentException,
            // which returns null without setting mLastErrorCode.
            ciphertext = ByteBuffer.allocate(WsmAppsKey.getCiphertextLength(ctx, plaintextLength));
        }
        catch(IllegalArgumentException e) {
            Log.e(TAG, "encrypt(): failed to allocate direct ByteBuffer: " + e.getMessage());
            return null;
        }

        try {
            result = WsmNative.INSTANCE.encrypt(appsKey.getKeyId(), ctx.getValue(), plaintext.array(), plaintextLength, ciphertext);
        }
        catch(Exception e) {
            processException(e);
            
            ciphertext.clear();
            return null;
        }

        if (result != WsmSession.SUCCESS) {
            parseErrorCode(result);
            ciphertext.clear();
            return null;
        }

        return ciphertext;
    }

	/**
     * Common version of decryption.
     * Please be aware that Java and Native access is governed by different 
     * specification: ByteBuffer as input plainText can designate actual text 
     * fragment through its position, limit and capacity, while native function 
     * will use ciphertextLength as length of the fragment and will assume 
     * that ciphertext itself starts from the first position.
     * 
     * @param appsKey      WSM Application Key that is used for decryption
     * @param ctx          Crypto mode
     * @param ciphertext   Buffer containing ciphertext
     * @return ByteBuffer containing plaintext data. null when WSM returned error.
    * */
    public ByteBuffer decrypt(WsmAppsKey appsKey, WsmAppsKey.CryptoMode ctx, ByteBuffer ciphertext) {
        int result;
        ByteBuffer plaintext;

        Log.i(TAG, "decrypt(): Entry");
        if ((appsKey == null) || (ctx == null) || (ciphertext == null)) {
            Log.e(TAG, "decrypt(): Invalid input arguments");
            mLastErrorCode = WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
            return null;
        }
        if (appsKey.getSessionId() != mSessionId) {
            Log.e(TAG, "decrypt(): Key doesn't belong to this session");
            mLastErrorCode = WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
            return null;
        }
        
        // Rewinds only the position, not the limit, so ciphertextLength equals the limit. Bytes
        // before the caller's position are included and bytes past the limit are not. The native
        // call reads from index 0 of the backing array, which matches this rewind.
        ciphertext.position(0);
        int ciphertextLength = ciphertext.remaining();

        try {
            // The plaintext buffer is sized to the full ciphertext length. Decryption never
            // produces more bytes than it consumes, so this is an upper bound, and the native side
            // is expected to set the buffer's limit.
            plaintext = ByteBuffer.allocate(ciphertextLength);
        }
        catch(IllegalArgumentException e) {
            Log.e(TAG, "decrypt(): failed to allocate direct ByteBuffer: " + e.getMessage());
            return null;
        }

        try {
            result = WsmNative.INSTANCE.decrypt(appsKey.getKeyId(), ctx.getValue(), ciphertext.array(), ciphertextLength, plaintext);
        }
        catch(Exception e) {
            processException(e);

            plaintext.clear();
            return null;
        }

        if (result != WsmSession.SUCCESS) {
            parseErrorCode(result);
            plaintext.clear();
            return null;
        }

        return plaintext;
    }

	/**
     * Destroys WSM Application Secure Key. WSM session has to be
     * in a connected state.
     * @param appsKey WSM Application Key that should be destroyed
     * @return WSM return code of the operation
     */
    public WsmCommon.WsmReturnCode destroyAppsKey(WsmAppsKey appsKey) {
        Log.i(TAG, "destroyAppsKey(): Entry");
        if (appsKey == null) {
            Log.e(TAG, "destroyAppsKey(): Invalid input arguments");
            mLastErrorCode = WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
            return mLastErrorCode;
        }
        if (appsKey.getSessionId() != mSessionId) {
            Log.e(TAG, "destroyAppsKey(): Key doesn't belong to this session");
            mLastErrorCode = WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
            return mLastErrorCode;
        }

        int destroyResultCode;

        try {
            destroyResultCode = WsmNative.INSTANCE.destroyAppsKey(appsKey.getKeyId());
        }
        catch(Exception e) {
            processException(e);
            // On an exception, processException has already set mLastErrorCode to
            // ERR_JAVA_EXCEPTION, so that code is what gets returned.
            return mLastErrorCode;
        }

        if (destroyResultCode != WsmSession.SUCCESS) {
            parseErrorCode(destroyResultCode);
            return mLastErrorCode;
        }

        return WsmCommon.WsmReturnCode.SUCCESS;
    }

    /**
     * Closes the connection and releases resources associated with the session in WSM. WSM session has to be
     * in a connected state.
     * @return WSM return code of the operation
     */
    public WsmCommon.WsmReturnCode disconnect() {
        Log.i(TAG, "disconnect(): Entry");
        
        // The session id is cleared before the native call, so this object returns to the empty
        // state even if the native disconnect fails or throws. A later connect() then needs a
        // non-null configuration.
        int stashedSessionId = mSessionId;
        mSessionId = WSM_SESSION_EMPTY_ID;

        int disconnectResult;
        try {
            disconnectResult = WsmNative.INSTANCE.disconnect(stashedSessionId);
        }
        catch(Exception e) {
            processException(e);
            return mLastErrorCode;
        }

        if (disconnectResult != WsmSession.SUCCESS) {
            parseErrorCode(disconnectResult);
            return mLastErrorCode;
        }

        return WsmCommon.WsmReturnCode.SUCCESS;
    }
    
    /**
     * Query for WSM
     * @param query The Query object passed as parameter, contains all needed information for querying
     * @param response The Response object passed as parameter, would contain the data provided from WsmSession
     * @return WSM return code of the operation
     */
    public WsmCommon.WsmReturnCode query(WsmQuery query, WsmQuery.Response response) {
        Log.i(TAG, "query(): Entry");

        if(query == null) {
            Log.e(TAG, "query(): query object is null!");
            return WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
        }
        if((query.returnsResponse()) && (response == null)) {
            Log.e(TAG, "query(): response object cannot be null for query " + query.getTypeDescription());
            return WsmCommon.WsmReturnCode.ERR_INVALID_INPUT;
        }
        
        // STOP_CONNECT never reaches the native query. It records ERR_TM_SYS_ERROR as the
        // transport's last error and closes the registered transport that matches the stored
        // configuration. It returns SUCCESS even if no transport was found.
        if (WsmQuery.Type.QUERY_STOP_CONNECT == query.getType()) {
            if(mConfiguration == null) {
                Log.w(TAG, "Session is not in connection state");
                return WsmCommon.WsmReturnCode.ERR_DISCONNECT;
            }

            WsmTransport.Settings transportSettings = mConfiguration.getTransportSettings();
            if (transportSettings == null) {
                Log.w(TAG, "Transport settings are empty");
                return WsmCommon.WsmReturnCode.ERR_DISCONNECT;
            }
            PersistentReader.trySetTransportLastError(transportSettings.getProtocolValue(),
                                                      mConfiguration.getIdentity().getValue(),
                                                      transportSettings.getStringRemoteAddress(),
                                                      transportSettings.getServiceId(),
                                                      WsmCommon.WsmReturnCode.ERR_TM_SYS_ERROR.getValue());
            // This key must be built exactly as in registerTransport: protocol, remote address and
            // service id joined by ", ". If the two formats differ, the lookup silently misses.
            String transport_key = transportSettings.getProtocolValue() + ", " + transportSettings.getStringRemoteAddress() + ", " + transportSettings.getServiceId();
            
            // The registry is static and shared by all sessions, so every access is guarded by
            // locking on the map itself. close() runs while the lock is held.
            synchronized(mRegisteredTransports) {
                WsmTransportInterface transport = mRegisteredTransports.get(transport_key);
                if(transport == null) {
                    Log.i(TAG, "transport for '" + transport_key + "' was not found");
                }
                else {
                    Log.i(TAG, "transport for '" + transport_key + "' was found");
                    transport.close();
                }
            }
            
            return WsmCommon.WsmReturnCode.SUCCESS;
        }

        int queryCode;
        try {
            queryCode = WsmNative.INSTANCE.query(mSessionId, query.getType().getValue(), query.getOptions(), response);
        }
        catch(Exception e) {
            processException(e);
            return mLastErrorCode;
        }
        
        if (queryCode != WsmSession.SUCCESS) {
            return parseErrorCode(queryCode);
        }
        
        return WsmCommon.WsmReturnCode.SUCCESS;
    }
    
    /**
     * This method provides DELEGATED_WRAP mode. WsmSession object has to be
     * in a connected state to ensure successful DELEGATED_WRAP.
     * @param wrapArgs WrapArgs object that would be used for BLOB wrapping
     * @return A ByteBuffer wrapping the BLOB if successful, otherwise null.
     */
    public ByteBuffer delegatedWrap(WsmCommon.WrapArgs wrapArgs) {
        Log.i(TAG, "delegatedWrap(): Entry");

        if(wrapArgs == null) {
            Log.e(TAG, "delegatedWrap(): Wrapping arguments object is null!");
            return null;
        }

        int queryCode;
        try {
            queryCode = WsmNative.INSTANCE.delegatedWrap(mSessionId, wrapArgs);
        }
        catch(Exception e) {
            processException(e);
            return null;
        }

        if (queryCode != WsmSession.SUCCESS) {
            parseErrorCode(queryCode);
            return null;
        }

        // The wrapped BLOB is read from wrapArgs after the native call fills it. ByteBuffer.wrap
        // shares that array rather than copying it.
        return ByteBuffer.wrap(wrapArgs.getWrappedText());
    }


    private void processException(Exception e)
    {
        Log.e(TAG, String.valueOf(e.getMessage()));
        // The lock only orders writes to mLastErrorCode. Calls on one session from several threads
        // can still overwrite each other's error code.
        synchronized(this) { 
            mLastErrorCode = WsmCommon.WsmReturnCode.ERR_JAVA_EXCEPTION;//set exception code
        }
    }
    private WsmCommon.WsmReturnCode parseErrorCode(int resultCode) {
        // Maps a native integer result to the Java enum. The same value is stored as the last
        // error and returned, so callers that return mLastErrorCode get this code.
        WsmCommon.WsmReturnCode rc = WsmCommon.WsmReturnCode.getEnumObject(resultCode);
        synchronized(this) { 
            mLastErrorCode = rc;//set error code
        }
        return rc;
    }
    
    /**
     * Session constructor.
     * Creates an empty WSM session object. It can be used later with connect() method.
     */
    public WsmSession() {
        //default constructor
    }
    
    
    public static class Version {
        private int mMajor;
        private int mMinor;
        private int mPatch;
        
        Version(int major, int minor, int patch) {
            mMajor = major;
            mMinor = minor;
            mPatch = patch;
        }
        
        public int getMajor() { return mMajor; }
        public int getMinor() { return mMinor; }
        public int getPatch() { return mPatch; }
    }
    
    public enum AuthProtocol {
        AUTHENTICATION_V1       (10),
        REAUTHENTICATION_V1     (11),
        AUTHENTICATION          (20),
        REAUTHENTICATION        (21),
        PROTOCOL_UNDEFINED      (0);
        
        private int mValue;
        
        AuthProtocol(int protocolValue) {
            mValue = protocolValue;
        }
        public int getValue() {
            return mValue;
        }
    }
    
    public enum Identity {
        SERVER      (1),
        CLIENT      (2),
        UNDEFINED   (3);
        
        private int mValue;
        Identity(int value) {
            mValue = value;
        }
        public int getValue() {
            return mValue;
        }
    }
    
    public static class AuthenticationSettings {
        private AuthProtocol mAuthProtocol = null;
        private String mServerId = null;
        private String mClientId = null;
        /**
         * The ESAP key is held as a private copy, made in the constructor and in setESAPKey, so
         * later changes to the caller's array do not affect it. getESAPKey returns the internal
         * array itself.
         */
        private byte[] mEsapKey = null;
        private boolean mUpdateEsapKey = false;

        public AuthenticationSettings(AuthProtocol authProtocol) throws IllegalArgumentException {
            if(authProtocol == null) {
                throw new IllegalArgumentException("AuthenticationSettings: Auth protocol object is null");
            }
            
            mAuthProtocol = authProtocol;
        }
        
        public AuthenticationSettings(AuthProtocol authProtocol, String sid, String cid) throws IllegalArgumentException {
            if(authProtocol == null) {
                throw new IllegalArgumentException("AuthenticationSettings: Auth protocol object is null");
            }
            // Both ids are required in this form. The message wrongly names the protocol object,
            // but the check is on sid and cid.
            if(sid == null || cid == null) {
                throw new IllegalArgumentException("AuthenticationSettings: Auth protocol object is null");
            }
            
            mAuthProtocol = authProtocol;
            mServerId = sid;
            mClientId = cid;
        }
        
        public AuthenticationSettings(AuthProtocol authProtocol, String sid, String cid, byte[] eKey, boolean update) throws IllegalArgumentException {
            if(authProtocol == null || sid == null || cid == null) {
                throw new IllegalArgumentException("AuthenticationSettings: Input parameters are null!");
            }

            mAuthProtocol = authProtocol;
            mServerId = sid;
            mClientId = cid;
            // The update flag is kept only when a key is supplied. With a null key the flag stays
            // false whatever was passed.
            if (eKey != null) {
                mEsapKey = new byte[eKey.length];
                System.arraycopy(eKey, 0, mEsapKey, 0, eKey.length);
                mUpdateEsapKey = update;
            }
        }
        
        public int getAuthProtocolValue() {
            return mAuthProtocol.getValue();
        }
        
        public void setAuthProtocolValue(AuthProtocol authProtocol) {
            if(authProtocol == null) {
                throw new IllegalArgumentException("AuthenticationSettings.setAuthProtocolValue: authProtocol is null");
            }
            
            mAuthProtocol = authProtocol;
        }
        
        public String getServerID() {
            return mServerId;
        }
        
        public String getClientID() {
            return mClientId;
        }
        
        public byte[] getESAPKey() {
            return mEsapKey;
        }
        
        public void setESAPKey(byte[] eKey) {
            if(eKey == null) {
                throw new IllegalArgumentException("AuthenticationSettings.setESAPKey: esapKey is null");
            }
            mEsapKey = new byte[eKey.length];
            System.arraycopy(eKey, 0, mEsapKey, 0, eKey.length);
        }
        
        public boolean getUpdateEsapKeyFlag() {
            return mUpdateEsapKey;
        }
        
        public void setUpdateEsapKeyFlag(boolean updateEsapKey) {
            mUpdateEsapKey = updateEsapKey;
        }
    }

    public static class Configuration {
        private Identity mIdentity;

        private AuthenticationSettings mAuthenticationSettings;
        private WsmTransport.Settings mTransportSettings;

        /**
         * This field is never set in this class. connect() reads it after the native connect
         * succeeds, so the native side is expected to fill it.
         */
        private int mSessionId;

        public Configuration(Identity identity, WsmTransport.Settings transport, AuthenticationSettings authenticationSettings)throws IllegalArgumentException {
            if (identity == null || transport == null || authenticationSettings == null) {
                throw new IllegalArgumentException("Session.Configuration: Input parameters cannot be null!");
            }

            mIdentity = identity;
            mTransportSettings = transport;
            mAuthenticationSettings = authenticationSettings;
        }

        public void setAuthProtocolValue(AuthProtocol authProtocol) {
            mAuthenticationSettings.setAuthProtocolValue(authProtocol);
        }

        public void setUpdateEsapKeyFlag(boolean updateEsapKey) {
            mAuthenticationSettings.setUpdateEsapKeyFlag(updateEsapKey);
        }

        public void setESAPKey(byte[] esapKey) {
            mAuthenticationSettings.setESAPKey(esapKey);
        }

        public AuthenticationSettings getAuthenticationSettings() {
            return mAuthenticationSettings;
        }

        public WsmTransport.Settings getTransportSettings() {
            return mTransportSettings;
        }

        public Identity getIdentity() {
            return mIdentity;
        }
    }

    public static class TransmissionContext {
        private WsmTransport.ThreadId mId;
        private WsmAppsKey.CryptoMode mMode;

        /**
         * The defaults are MIN_THREAD_ID and AES_GCM. The two-argument constructor and the setters
         * accept null, which makes send and receive throw when they dereference mId or mMode. That
         * exception is reported as ERR_JAVA_EXCEPTION.
         */
        public TransmissionContext() {
            //default constructor
            mId = WsmTransport.ThreadId.MIN_THREAD_ID;
            mMode = WsmAppsKey.CryptoMode.AES_GCM;
        }

        public TransmissionContext(WsmTransport.ThreadId id, WsmAppsKey.CryptoMode mode) {
            mId = id;
            mMode = mode;
        }

        public void setThreadId(WsmTransport.ThreadId id) {
            mId = id;
        }

        public void setCryptoMode(WsmAppsKey.CryptoMode accept_mode) {
            mMode = accept_mode;
        }
    }
    
    /**
     * Registering a transport with the same type, address and service id replaces the earlier one
     * and logs a warning. Only the latest one can be closed by STOP_CONNECT.
     */
    public static void registerTransport(WsmTransportInterface transport) {
        String transport_key = new String(transport.getTransportType() + ", " + transport.getRemoteAddress() + ", " + transport.getServiceId());
        synchronized(mRegisteredTransports) {
            WsmTransportInterface old = mRegisteredTransports.put(transport_key, transport);
            if(old != null) {
                Log.w(TAG, "transport for '" + transport_key + "' was replaced!");
            }
        }
    }
    
    /**
     * Removal is by key, so unregistering any transport with matching fields removes whichever one
     * is currently registered.
     */
    public static void unregisterTransport(WsmTransportInterface transport) {
        String transport_key = new String(transport.getTransportType() + ", " + transport.getRemoteAddress() + ", " + transport.getServiceId());
        synchronized(mRegisteredTransports) {
            WsmTransportInterface old = mRegisteredTransports.remove(transport_key);
            if(old == null) {
                Log.w(TAG, "transport for '" + transport_key + "' not found while remove!");
            }
        }        
    }
        
}
