/*
 * Declares a one-method Binder interface, size(int) returning int, for calls across processes.
 * Stub is the service side: a subclass implements size, and onTransact unpacks each incoming call
 * and invokes it. asInterface gives callers that Stub directly when it lives in the same process,
 * or else a Proxy that packs the argument into a Parcel and sends it through transact.
 */
package com.aldaza.onepiece.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITalkService extends IInterface {

	public abstract int size(int v) throws RemoteException;
	
	public static abstract class Stub extends Binder implements ITalkService{
		
		private static final String DESCRIPTOR = "com.aldaza.onepiece.aidl.ITalkService";
		
		static final int TRANSACTION_size = IBinder.FIRST_CALL_TRANSACTION;
		
		public Stub(){
			// Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find
			// this object again.
			this.attachInterface(this, DESCRIPTOR);
		}
		
		public static ITalkService asInterface(IBinder obj) {

            if (obj == null)
                return null;

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            if (iin != null && iin instanceof ITalkService)
                return (ITalkService) iin;

            // No local match means the binder belongs to another process, so a Proxy marshals the
            // calls.
            return new ITalkService.Stub.Proxy(obj);
        }
		
		private static class Proxy implements ITalkService{
			private IBinder mRemote;
			
			Proxy(IBinder remote) {
	            mRemote = remote;
	        }
			
			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
			
			@Override
			public int size(int v) throws RemoteException {
				Parcel data = Parcel.obtain();
	            Parcel reply = Parcel.obtain();
	            int _result;
	            
	            try{
	            	// The token and then the int must stay in the order onTransact reads them;
	            	// readException rethrows any failure the service reported before the result is
	            	// read.
	            	data.writeInterfaceToken(DESCRIPTOR);
	            	data.writeInt(v);
	            	mRemote.transact(Stub.TRANSACTION_size, data, reply, 0);
	            	reply.readException();
	            	_result = reply.readInt();
	            }finally{
	            	// Recycling happens in finally, so both pooled parcels are returned even when
	            	// transact throws.
	            	reply.recycle();
	            	data.recycle();
	            }
				return _result;
			}
			
		}
		
		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
			case TRANSACTION_size: {
				// Rejects a call whose leading token is not DESCRIPTOR.
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				int _result = this.size(_arg0);
				reply.writeNoException();
				reply.writeInt(_result);

				return true;
			}
		}
		return super.onTransact(code, data, reply, flags);
	}
}

}
