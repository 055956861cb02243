/*
 * Carries one playback item (id, type, provider, address, an int in the duration slot and a
 * PlayingType) between components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order, because reads are positional. setPlayUrl and setToken store into
 * contentUri and contentId under other names.
 */
package com.player.exo;

import android.os.Parcel;
import android.os.Parcelable;

import com.player.exo.player.PlayingType;

public class PlayInfoData implements Parcelable{
    
    public String contentId;
    public String contentType = null;
    // 视频源
    public String provider;
    public String contentUri;
    public int duration = 0;
    
    public PlayingType playingType = null;
    
    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }
    
    @Override
    public void writeToParcel( Parcel dest,  int flags) {
        dest.writeString(contentId);
        dest.writeString(contentType);
        dest.writeString(provider);
        dest.writeString(contentUri);
        dest.writeInt(duration);
        // A null playingType is written as -1; otherwise its ordinal is written, so reordering the
        // enum's constants changes what an existing parcel decodes to.
        dest.writeInt(playingType == null?-1:playingType.ordinal());
    }
    
    public PlayInfoData() {
        super();
    }

    /**
     * Parcelable requires this static field named CREATOR so that a Parcel can rebuild the object.
     */
    public static final Creator<PlayInfoData> CREATOR = new Creator<PlayInfoData>() {
        @Override
        public PlayInfoData createFromParcel( Parcel in) {
            return new PlayInfoData(in);
        }

        @Override
        public PlayInfoData[] newArray(int size) {
            return new PlayInfoData[size];
        }
    };

    /**
     * Reads in the exact order writeToParcel wrote: four strings, the duration int, then the type
     * int.
     */
    public PlayInfoData( Parcel in) {
        contentId = in.readString();
        contentType = in.readString();
        provider = in.readString();
        contentUri = in.readString();
        duration = in.readInt();
        int value = in.readInt();
        // -1 maps back to null, and any other value indexes values(); a number outside the enum's
        // range throws ArrayIndexOutOfBoundsException.
        playingType = value == -1?null:PlayingType.values()[value];
    }

    /**
     * 获取视频源
     */
    public String getProvider() {
        return provider;
    }
    
    /**
     * @param provider
     *        视频源
     */
    public void setProvider(String provider) {
        this.provider = provider;
    }
    
    public String getContentId() {
        return contentId;
    }
    
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
    
    public String getContentUri() {
        return contentUri;
    }
    
    public void setContentUri(String contentUri) {
        this.contentUri = contentUri;
    }
    
    public PlayingType getPlayingType() {
        return playingType;
    }
    
    public void setPlayingType(PlayingType playingType) {
        this.playingType = playingType;
    }
    
    
    public int getDuration() {
        return duration;
    }

    /**
     * Stores into contentUri, so it and setContentUri overwrite each other.
     */
    public void setPlayUrl(String playUrl) {
        this.contentUri = playUrl;
    }

    /**
     * Stores into contentId, so it and setContentId overwrite each other.
     */
    public void setToken(String token) {
        this.contentId = token;
    }

    /**
     * PlayerCustomFragment.applyPlayInfo reads a nonzero duration as the content type, so the media
     * type goes there.
     */
    public void setMediaType(int mediaType) {
        this.duration = mediaType;
    }
    
    @Override
    public String toString() {
        // Covers only the four string fields; duration and playingType do not appear.
        return "PlayInfoData{" +
                 "contentId='" 
                + contentId + '\'' +
                ", contentType='" + contentType + '\'' +
                ", provider='" + provider + '\'' +
                ", contentUri='" + contentUri + 
                 '\'' +
                '}';
    }
}
