/*
 * Describes one logistics tracking entry of six strings and moves it between Android components as
 * a Parcelable. The strings are the area code and name, context text, logistics number, status and
 * time. The Parcel constructor reads them in the same order writeToParcel writes them. Because all
 * six are strings, a reorder on one side would not fail but would silently put each value in the
 * wrong field. Null strings survive the round trip as null.
 */
package com.velvolor.app.youcun.been;

import android.os.Parcel;
import android.os.Parcelable;

public class LogisticsListEntity implements Parcelable {

    private String areaCode;
    private String areaName;
    private String logisticsContext;
    private String logisticsNo;
    private String logisticsStatus;
    private String logisticsTime;

    /**
     * Android looks up this static field to rebuild entries from a parcel; newArray only allocates
     * and leaves every slot null.
     */
    public static final Creator<LogisticsListEntity> CREATOR = new Creator<LogisticsListEntity>() {
        @Override
        public LogisticsListEntity createFromParcel(Parcel in) {
            return new LogisticsListEntity(in);
        }

        @Override
        public LogisticsListEntity[] newArray(int size) {
            return new LogisticsListEntity[size];
        }
    };

    public LogisticsListEntity() {
    }

    /**
     * The read order must mirror writeToParcel exactly: areaCode, areaName, logisticsContext,
     * logisticsNo, logisticsStatus, logisticsTime.
     */
    protected LogisticsListEntity(Parcel in) {
        areaCode = in.readString();
        areaName = in.readString();
        logisticsContext = in.readString();
        logisticsNo = in.readString();
        logisticsStatus = in.readString();
        logisticsTime = in.readString();
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getLogisticsContext() {
        return logisticsContext;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getLogisticsStatus() {
        return logisticsStatus;
    }

    public String getLogisticsTime() {
        return logisticsTime;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setLogisticsContext(String logisticsContext) {
        this.logisticsContext = logisticsContext;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setLogisticsStatus(String logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    public void setLogisticsTime(String logisticsTime) {
        this.logisticsTime = logisticsTime;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means appending a write here and a matching read at the same position in
        // the Parcel constructor.
        dest.writeString(areaCode);
        dest.writeString(areaName);
        dest.writeString(logisticsContext);
        dest.writeString(logisticsNo);
        dest.writeString(logisticsStatus);
        dest.writeString(logisticsTime);
    }
}
