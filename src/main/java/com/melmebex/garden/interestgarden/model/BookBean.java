package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity
public class BookBean implements Serializable {
    private static final long serialVersionUID = 1L;
    @org.greenrobot.greendao.annotation.Id(autoincrement = true)
    private Long Id;
    private int video_id;
    //最后时间
    private Long lasttime;

    private String videoName;

    private String thumbnail;
    private String post_excerpt;
    private int isDown;
    private int cs_status;
    private int isLocal;

    public int getIsDown() {
        return isDown;
    }

    public void setIsDown(int isDown) {
        this.isDown = isDown;
    }

    public int getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(int isLocal) {
        this.isLocal = isLocal;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }







    public String getPost_excerpt() {
        return post_excerpt;
    }

    public void setPost_excerpt(String post_excerpt) {
        this.post_excerpt = post_excerpt;
    }





    public int getCs_status() {
        return cs_status;
    }

    public void setCs_status(int cs_status) {
        this.cs_status = cs_status;
    }

    @Generated(hash = 478730261)
    public BookBean(Long Id, int video_id, Long lasttime, String videoName,
                    String thumbnail, String post_excerpt, int isDown, int cs_status,
                    int isLocal, List<String> photos, List<String> audio) {
        this.Id = Id;
        this.video_id = video_id;
        this.lasttime = lasttime;
        this.videoName = videoName;
        this.thumbnail = thumbnail;
        this.post_excerpt = post_excerpt;
        this.isDown = isDown;
        this.cs_status = cs_status;
        this.isLocal = isLocal;
        this.photos = photos;
        this.audio = audio;
    }

    @Generated(hash = 340873393)
    public BookBean() {
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public Long getLasttime() {
        return lasttime;
    }

    public void setLasttime(Long lasttime) {
        this.lasttime = lasttime;
    }

    @Convert(converter = BookBean.StringConverter.class, columnType = String.class)

    private List<String> photos;
    @Convert(converter = BookBean.StringConverter.class, columnType = String.class)
    private List<String> audio;

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getAudio() {
        return audio;
    }

    public void setAudio(List<String> audio) {
        this.audio = audio;
    }


    /**
     * java对象与数据库数据类型转换
     */
    public static class StringConverter
            implements PropertyConverter<List<String>, String> {

        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : Arrays.asList(databaseValue.split(","));
        }

        @Override
        public String convertToDatabaseValue(List<String> list) {
            if (list == null) {
                return null;
            } else {
                StringBuilder sb = new StringBuilder();
                for (String link : list) {

                    sb.append(link);
                    sb.append(",");
                }
                return sb.toString();
            }
        }

    }


    public Long getId() {
        return this.Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }
}
