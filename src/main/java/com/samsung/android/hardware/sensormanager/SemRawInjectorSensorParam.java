/*
 * Holds one sample of injected sensor readings (six short motion axes plus pressure, latitude and
 * longitude ints) that can cross process boundaries as a Parcelable.
 * SemRawInjectorSensorAttribute.setRawInjectArray places an array of these samples in its Bundle
 * under "inject_data", along with a separate length. writeToParcel and the Parcel constructor must
 * keep the same nine-field order, because the values carry no names on the wire.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Parcel;
import android.os.Parcelable;

public class SemRawInjectorSensorParam {

    public static class InjectData implements Parcelable {
        short acc_x;
        short acc_y;
        short acc_z;
        short gyro_x;
        short gyro_y;
        short gyro_z;
        int pressure;
        int latitude;
        int longitude;

        public void setAccX(short acc_x){this.acc_x = acc_x;}
        public short getAccX(){return acc_x;}
        public void setAccY(short acc_y){this.acc_y = acc_y;}
        public short getAccY(){return acc_y;}
        public void setAccZ(short acc_z){this.acc_z = acc_z;}
        public short getAccZ(){return acc_z;}
        public void setGyroX(short gyro_x){this.gyro_x = gyro_x;}
        public short getGyroX(){return gyro_x;}
        public void setGyroY(short gyro_y){this.gyro_y = gyro_y;}
        public short getGyroY(){return gyro_y;}
        public void setGyroZ(short gyro_z){this.gyro_z = gyro_z;}
        public short getGyroZ(){return gyro_z;}
        public void setRawPressure(int pressure){this.pressure = pressure;}
        public int getRawPressure(){return pressure;}
        public void setLatitude(int latitude){this.latitude = latitude;}
        public int getLatitude(){return latitude;}
        public void setLongitude(int longitude){this.longitude = longitude;}
        public int getLongitude(){return longitude;}

        public InjectData() {}

        protected InjectData(Parcel in) {
            // Each motion axis travels as a full int and is narrowed back to short here. Since
            // writeToParcel widens the short, the round trip keeps the value: -300 is written as
            // int -300 and read back as short -300.
            acc_x = (short)in.readInt();
            acc_y = (short)in.readInt();
            acc_z = (short)in.readInt();
            gyro_x = (short)in.readInt();
            gyro_y = (short)in.readInt();
            gyro_z = (short)in.readInt();
            pressure = in.readInt();
            latitude = in.readInt();
            longitude = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            // This write order must match the read order in the Parcel constructor; swapping two
            // lines here would put values into the wrong fields on the receiving side.
            dest.writeInt(this.acc_x);
            dest.writeInt(this.acc_y);
            dest.writeInt(this.acc_z);
            dest.writeInt(this.gyro_x);
            dest.writeInt(this.gyro_y);
            dest.writeInt(this.gyro_z);
            dest.writeInt(this.pressure);
            dest.writeInt(this.latitude);
            dest.writeInt(this.longitude);
        }

        /**
         * The framework calls this when it rebuilds the parcelable array read back from the
         * Bundle.
         */
        public static final Creator<InjectData> CREATOR = new Creator<InjectData>() {
            @Override
            public InjectData createFromParcel(Parcel in) {
                return new InjectData(in);
            }

            @Override
            public InjectData[] newArray(int size) {
                return new InjectData[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because the sample carries only primitive ints and no file descriptors.
            return 0;
        }
    }
}
