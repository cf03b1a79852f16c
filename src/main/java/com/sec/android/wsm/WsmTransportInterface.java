package com.sec.android.wsm;

import java.io.IOException;
import java.io.InputStream;

/**
 * The interface WsmTransportInterface describes an abstract channel over which WSM protocol data are transferred.
 * There are corresponding implementations of this interface for each type of transport used by WSM.	
 * 
 * It defines all operations that are used by WSM protocol.
 *
 */
public interface WsmTransportInterface {

	/**
	 * Creates connection over abstract transport upon which the data are to be communicated to the data provider. It is
	 * responsibility of the implementation of this method to parse the settings passed to class constructor and 
	 * initialize appropriate connection data storage (e.g. socket address as for TCP/IP protocol).
	 * 
	 * @return Result of the operation. 0 on success, negative value on failure.
	 */
	int create();

	/**
	 * Tries to open the connection to the data consumer according to the WSM transport settings provided to the class
	 * constructor.
	 * 
	 * @return Result of the operation. 0 on success, negative value on failure.
	 */
	int open();

	/**
	 * Terminates the connection to the data consumer. 
	 * 
	 * @return Result of the operation. 0 on success, negative value on failure.
	 */
	int close();
	
	/**
	 * Releases a connection data previously created with create() method. If any data send/receive operations where run
	 * with this transport they are to be stopped before the call to this method otherwise the result of calling this method 
	 * is not predicted.
	 * 
	 * @return Result of the operation. 0 is returned in any case.
	 */
	int destroy();

	/**
	 * Tries to reestablish connection, if it was unexpectedly closed by the other end. This operation is expected to be
	 * run in cases of read or write operations resulted in ERR_RECOVERABLE error code. 
	 * 
	 * @return Result of the operation. 0 on success, negative value on failure.
	 */
	int reconnect();

	/**
     * Send the bytes to the data consumer with previously established connection.
	 * @param data Array of data bytes to be sent. 
	 * @param length Length of data bytes array
	 *
     * @return Result of the operation. 0 on success, negative value on failure.
	 */
	int send(byte[] data, int length);
	
    /**
     * Returns the transport type internal ID.
     * @return transport type, used for the transport creation.
     */
	int getTransportType();
	
	/**
	 * Returns associated service Id.
	 * @return Service Id. Empty string is returned if the information is not available.
	 */
	String getServiceId();
	
	/**
	 * Returns the remote address of the associated data consumer.
	 * @return Remote address. Empty string  is returned if the transport has not been previously initialized.
	 */
	String getRemoteAddress();
	
    /**
     * Returns identity, used for the socket creation.
     * @return the identity of the transport.
     */
	int getIdentity();

    /**
     * Returns input stream to read from the transport
     * @return input stream for reading from the transport
     * @throws IOException getting InputStream from the transport terminated
     */
	InputStream getInputStream() throws IOException;
}
