/*
 * Serializable data holder for one video entry: title, excerpt, category, media URLs and type,
 * thumbnail, duration, praise and follow flags and counts, hit and click counts, and local watch
 * and download state. It has no behaviour beyond plain field access, except that getCs_status maps
 * a null status to 0. Several properties have two accessor names over one shared field (getImage
 * and getThumbnail, getDuration and getVideo_time, getVideoTitle and getPost_title, getSource and
 * getVideo, getVideoID and getVideo_id), so writing through either name changes what both return.
 */
package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;

public class VideoBean implements Serializable {
    /**
     * Fixed stream version id, so serialized copies still deserialize after compatible field
     * changes instead of failing on a computed id mismatch.
     */
    private static final long serialVersionUID = 1L;
    private Long Id;
    private String thumbnail;
    private int video_time;
    private int trackNumber;
    private int taskId;
    private int category_id;
    private String category_name;
    private String post_title;
    private String post_excerpt;
    /**
     * Boxed so it can hold null, for example after the four-argument constructor; getCs_status
     * reports that case as 0.
     */
    private Integer cs_status;
    private int praise;
    private int praise_count;
    private int fllow;
    private int fllow_count;
    private int video_id;
    /**
     * Boxed Long, so it stays null until set by its setter or the full constructor.
     */
    private Long lasttime;
    private String videoUrl;
    private String video;
    private String videoType;
    private int videoStatus;//	0.已观看	1.未观看
    /**
     * Boxed like lasttime, so it is null until set; callers unboxing it into a long must check for
     * that first.
     */
    private Long fileSize;
    private int post_hits;
    private int click;
    private int downStatus;   //下载 0  未下载 1 下载中  2下载完成
    private int isDown;//  状态默认值：0	0...可下载 -1不可下载
    /**
     * 读取本地 0不是 1是
     */
    private int IsLocal;
    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public Long getLasttime() {
        return lasttime;
    }

    public void setLasttime(Long lasttime) {
        this.lasttime = lasttime;
    }

    /**
     * Second name for video_id; getVideo_id and setVideo_id read and write the same field.
     */
    public int getVideoID(){
        return video_id;
    }
    public void setVideoID(int video_id){
        this.video_id=video_id;
    }
    /**
     * Returns the video field, the same value as getVideo; it is kept apart from videoUrl.
     */
    public String getSource() {
        return video;
    }

    public void setSource(String video) {
        this.video = video;
    }

    public int getIsLocal() {
        return IsLocal;
    }

    public void setIsLocal(int IsLocal) {
        this.IsLocal = IsLocal;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }
    public int getIsDown() {
        return isDown;
    }

    public void setIsDown(int isDown) {
        this.isDown = isDown;
    }
    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    /**
     * Alias of getPost_title; both read post_title.
     */
    public String getVideoTitle() {
        return post_title;
    }

    public void setVideoTitle(String post_title) {
        this.post_title = post_title;
    }
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
    public Long getId() {
        return Id;
    }

    public String getPost_excerpt() {
        return post_excerpt;
    }

    public void setPost_excerpt(String post_excerpt) {
        this.post_excerpt = post_excerpt;
    }

    public void setId(Long id) {
        Id = id;
    }

    /**
     * Alias of getThumbnail: setImage and setThumbnail both overwrite thumbnail.
     */
    public String getImage() {
        return thumbnail;
    }

    public void setImage(String imgUrl) {
        this.thumbnail = imgUrl;
    }

    /**
     * Alias of getVideo_time; the duration is stored in video_time as given, with no unit
     * conversion.
     */
    public int getDuration() {
        return video_time;
    }

    public void setDuration(int duration) {
        this.video_time = duration;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    public int getTaskId() {
        return taskId;
    }

    /**
     * The parameter is named task_id but is stored in taskId.
     */
    public void setTaskId(int task_id) {
        this.taskId = task_id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getVideo_time() {
        return video_time;
    }

    public void setVideo_time(int video_time) {
        this.video_time = video_time;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getPost_hits() {
        return post_hits;
    }

    public void setPost_hits(int post_hits) {
        this.post_hits = post_hits;
    }

    /**
     * Unboxes a null status to 0, so callers never get null here; a bean built with the
     * four-argument constructor returns 0.
     */
    public Integer getCs_status() {
        return cs_status == null ? 0 : cs_status;
    }

    /**
     * With an int argument Java picks this overload over the Integer one; the value is boxed on
     * assignment, so both overloads store the same non-null value.
     */
    public void setCs_status(int cs_status) {
        this.cs_status = cs_status;
    }

    /**
     * Passing null here leaves cs_status null, which getCs_status still reports as 0.
     */
    public void setCs_status(Integer cs_status){
        this.cs_status=cs_status;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public int getFllow() {
        return fllow;
    }

    public void setFllow(int fllow) {
        this.fllow = fllow;
    }

    public int getFllow_count() {
        return fllow_count;
    }

    public void setFllow_count(int fllow_count) {
        this.fllow_count = fllow_count;
    }

    /**
     * Builds an entry from title, URL, type and video only; every other field keeps its default,
     * so Id, lasttime and fileSize are null and all int fields are 0.
     */
    public VideoBean(String post_title, String videoUrl, String videoType, String video) {
        this.post_title = post_title;
        this.videoUrl = videoUrl;
        this.videoType = videoType;
        this.video = video;
    }

    /**
     * Sets every field; the arguments follow the field order, with task_id stored in taskId and
     * IsLocal last.
     */
    public VideoBean(Long id, String thumbnail, int video_time, int trackNumber, int task_id, int category_id,
                     String category_name, String post_title, String post_excerpt, Integer cs_status, int praise, int praise_count,
                     int fllow, int fllow_count, int video_id,Long lasttime, String videoUrl, String video,
                     String videoType, int videoStatus, Long fileSize, int post_hits,int click,int downStatus,int isDown, int IsLocal) {
        Id = id;
        this.thumbnail = thumbnail;
        this.video_time = video_time;
        this.trackNumber = trackNumber;
        this.taskId = task_id;
        this.category_id = category_id;
        this.category_name = category_name;
        this.post_title = post_title;
        this.post_excerpt = post_excerpt;
        this.cs_status = cs_status;
        this.praise = praise;
        this.praise_count = praise_count;
        this.fllow = fllow;
        this.fllow_count = fllow_count;
        this.video_id = video_id;
        this.lasttime = lasttime;
        this.videoUrl = videoUrl;
        this.video = video;
        this.videoType = videoType;
        this.videoStatus = videoStatus;
        this.fileSize = fileSize;
        this.post_hits = post_hits;
        this.click = click;
        this.downStatus = downStatus;
        this.isDown = isDown;
        this.IsLocal = IsLocal;
    }
    /**
     * Leaves all fields at their defaults, to be filled through the setters.
     */
    public VideoBean() {
    }
}
