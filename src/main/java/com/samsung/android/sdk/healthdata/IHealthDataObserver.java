/*
 * Lets one process tell another that a named health data type has changed, over Binder. A receiver
 * subclasses Stub and implements onChange. A caller gets that object or a Proxy from asInterface,
 * and the Proxy parcels the name and sends it as transaction 1.
 */
package com.samsung.android.sdk.healthdata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHealthDataObserver extends IInterface
{
  public abstract void onChange(String dataTypeName) throws RemoteException;

  public static abstract class Stub extends Binder
    implements IHealthDataObserver
  {
    private static final String DESCRIPTOR = "com.samsung.android.sdk.healthdata.IHealthDataObserver";
    static final int TRANSACTION_onChange = 1;

    public Stub()
    {
      attachInterface(this, "com.samsung.android.sdk.healthdata.IHealthDataObserver");
    }

    /**
     * A binder living in this process yields its own object, so no parceling happens. Any other
     * binder gets wrapped in a Proxy.
     */
    public static IHealthDataObserver asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface("com.samsung.android.sdk.healthdata.IHealthDataObserver");
      if ((localInterface != null) && (localInterface instanceof IHealthDataObserver))
        return (IHealthDataObserver)localInterface;
      return new Proxy(binder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      case 1598968902:
        // INTERFACE_TRANSACTION
        reply.writeString("com.samsung.android.sdk.healthdata.IHealthDataObserver");
        return true;
      case 1:
        // The leading token must equal the one Proxy.onChange writes, or enforceInterface throws;
        // token then string must be read in the same order they were written.
        data.enforceInterface("com.samsung.android.sdk.healthdata.IHealthDataObserver");
        onChange(data.readString());
        return true;
      default:
        return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy
      implements IHealthDataObserver
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      public IBinder asBinder()
      {
        return this.mRemote;
      }

      public String getInterfaceDescriptor()
      {
        return "com.samsung.android.sdk.healthdata.IHealthDataObserver";
      }

      public void onChange(String dataTypeName)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealthDataObserver");
          data.writeString(dataTypeName);
          // one-way call, no reply parcel
          this.mRemote.transact(1, data, null, 1);
          return;
        }
        finally
        {
          // Runs even when transact throws, so the parcel always goes back to the pool.
          data.recycle();
        }
      }
    }
  }
}
