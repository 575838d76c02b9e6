package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class AudioBean implements Serializable {
    @org.greenrobot.greendao.annotation.Id(autoincrement = true)
    private Long Id;
    private String songId;
    private String image;
    private int duration;
    private String album;
    private String albunId;
    private String title;
    private int trackNumber;
    private String source;

    private int taskId;

    private Long lasttime;
    //是否是本地文件
    private int isLocal;
    private Long fileSize;
    //是否已下载完毕
    private int isDown;
    //是否收藏
    private Integer cs_status;
@Transient
    private Integer csss;

    public Long getLasttime() {
        return lasttime;
    }

    public void setLasttime(Long lasttime) {
        this.lasttime = lasttime;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getIsDown() {
        return isDown;
    }

    public void setIsDown(int isDown) {
        this.isDown = isDown;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public AudioBean() {
    }

    public Integer getCs_status() {
        return cs_status == null ? 0 : cs_status;
    }

    public void setCs_status(int cs_status) {
        this.cs_status = cs_status;
    }

    public int getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(int isLocal) {
        this.isLocal = isLocal;
    }

    private static final long serialVersionUID = 1L;

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAlbunId() {
        return albunId;
    }

    public void setAlbunId(String albunId) {
        this.albunId = albunId;
    }



    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public void setCs_status(Integer cs_status) {
        this.cs_status = cs_status;
    }

    public Integer getCsss() {
        return csss;
    }

    public void setCsss(Integer csss) {
        this.csss = csss;
    }

    public AudioBean(String albunId, String image, String album, String title, String source, int trackNumber, int duration) {
        this.image = image;
        this.albunId = albunId;
        this.duration = duration;
        this.album = album;
        this.title = title;
        this.trackNumber = trackNumber;
        this.source = source;

    }
@Generated(hash = 511145772)
public AudioBean(Long Id, String songId, String image, int duration,
        String album, String albunId, String title, int trackNumber,
        String source, int taskId, Long lasttime, int isLocal, Long fileSize,
        int isDown, Integer cs_status, Integer csss) {
    this.Id = Id;
    this.songId = songId;
    this.image = image;
    this.duration = duration;
    this.album = album;
    this.albunId = albunId;
    this.title = title;
    this.trackNumber = trackNumber;
    this.source = source;
    this.taskId = taskId;
    this.lasttime = lasttime;
    this.isLocal = isLocal;
    this.fileSize = fileSize;
    this.isDown = isDown;
    this.cs_status = cs_status;
    this.csss = csss;
}

}
