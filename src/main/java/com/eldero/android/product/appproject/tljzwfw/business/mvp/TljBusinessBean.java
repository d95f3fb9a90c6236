package com.eldero.android.product.appproject.tljzwfw.business.mvp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A task (办事事项) of the task list and the task search: its code (JSON "TASKCODE"), which keys the
 * task guide page, its name ("TASKNAME") and its icon ("androidurl"). Parcelable, to be passed to
 * MoreBanshiSearchActivity.
 */
public class TljBusinessBean implements Parcelable {

    private String taskcode;
    private String taskname;
    private String imgurl;

    public TljBusinessBean() {
    }

    protected TljBusinessBean(Parcel in) {
        taskcode = in.readString();
        taskname = in.readString();
        imgurl = in.readString();
    }

    public String getTaskcode() {
        return taskcode;
    }

    public void setTaskcode(String taskcode) {
        this.taskcode = taskcode;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskcode);
        dest.writeString(taskname);
        dest.writeString(imgurl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TljBusinessBean> CREATOR = new Creator<TljBusinessBean>() {
        @Override
        public TljBusinessBean createFromParcel(Parcel in) {
            return new TljBusinessBean(in);
        }

        @Override
        public TljBusinessBean[] newArray(int size) {
            return new TljBusinessBean[size];
        }
    };
}
