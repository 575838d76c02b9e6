// Stand-in for StarrySky 2.x (not served): only what the app calls. One entry of the play list;
// Parcelable because the app passes it to AudioPlayActivity as an Intent extra.
package com.lzx.starrysky.provider;

import android.os.Parcel;
import android.os.Parcelable;

public class SongInfo implements Parcelable {

    private String songId = "";
    private String songUrl = "";
    private String songName = "";
    private String songCover = "";
    private String albumId = "";
    private String albumName = "";
    private long duration;
    private int favorites;

    public SongInfo() {
    }

    protected SongInfo(Parcel in) {
        songId = in.readString();
        songUrl = in.readString();
        songName = in.readString();
        songCover = in.readString();
        albumId = in.readString();
        albumName = in.readString();
        duration = in.readLong();
        favorites = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(songId);
        dest.writeString(songUrl);
        dest.writeString(songName);
        dest.writeString(songCover);
        dest.writeString(albumId);
        dest.writeString(albumName);
        dest.writeLong(duration);
        dest.writeInt(favorites);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SongInfo> CREATOR = new Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel in) {
            return new SongInfo(in);
        }

        @Override
        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongCover() {
        return songCover;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }
}
