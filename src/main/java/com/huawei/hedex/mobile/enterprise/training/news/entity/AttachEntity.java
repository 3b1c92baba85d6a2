/*
 * Holds one downloadable attachment: its file name, url, size, a checked flag used for selection,
 * a download state and a file type. Instances are built from JSON through the inherited BaseEntity
 * parser, or from a Parcel through CREATOR. Equality and hashing both key on the download url
 * ignoring case, and equality also needs matching file names, so the same file can be matched
 * across separately built lists.
 */
package com.huawei.hedex.mobile.enterprise.training.news.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;

import org.json.JSONObject;

public class AttachEntity extends BaseEntity<AttachEntity> implements Parcelable {

	public enum DownloadState {
		NOTINTASK, PENDING, DOWNLOADING, PAUSE, FAILED, DOWNLOADED
	}
	
	public enum FileType {
		COMMON, VIDEO, ATTACH
	}

	/**
	 * Returns null for null or empty text; otherwise a new instance delegates to the inherited
	 * two-argument parseFromJson with AttachEntity.class as the target type.
	 */
	public static AttachEntity parseFromJson(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}

		return new AttachEntity().parseFromJson(json, AttachEntity.class);
	}

	/**
	 * Converts the object back to text so both overloads share one parsing path; a null object
	 * gives null.
	 */
	public static AttachEntity parseFromJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}

		return parseFromJson(jsonObject.toString());
	}
	
	/**
	 * Fields must be read in the same order writeToParcel writes them: name, url, size, checked,
	 * state, type.
	 */
	public static final Creator<AttachEntity> CREATOR = new Creator<AttachEntity>()
	{
	    @Override
	    public AttachEntity[] newArray(int size)
	    {
	        return new AttachEntity[size];
	    }
	    
	    @Override
	    public AttachEntity createFromParcel(Parcel source)
	    {
	        AttachEntity entity = new AttachEntity();
	        entity.setFileName(source.readString());
	        entity.setDownloadUrl(source.readString());
	        entity.setFileSize(source.readLong());
	        entity.setChecked((Boolean) source.readValue(Boolean.class.getClassLoader()));
	        entity.setDownloadState((DownloadState) source.readValue(DownloadState.class.getClassLoader()));
	        entity.setType((FileType) source.readValue(FileType.class.getClassLoader()));
	        
	        return entity;
	    }
	};
	
    /**
     * Delegates to BaseEntity's asString with this entity as the object to serialize.
     */
    public String asString()
    {
        return super.asString(this);
    }
    
    /**
     * Hashes the download url ignoring case, so attachments that equals matches hash alike.
     */
    @Override
    public int hashCode()
    {
        int hash = 0;
        for (int i = 0; downloadUrl != null && i < downloadUrl.length(); i++)
        {
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(downloadUrl.charAt(i)));
        }
        return hash;
    }
    
	@Override
	public boolean equals(Object o) {
		// Stays false unless this entity has both a non-empty url and a non-empty file name; then
		// both must match the other's ignoring case, so urls A.PDF and a.pdf with equal names
		// compare equal.
		boolean equal = false;

		if (o instanceof AttachEntity) {
			AttachEntity attach = (AttachEntity) o;
			if (!TextUtils.isEmpty(downloadUrl)
					&& !TextUtils.isEmpty(fileName)) {
				equal = downloadUrl.equalsIgnoreCase(attach.getDownloadUrl())
						&& fileName.equalsIgnoreCase(attach.getFileName());
			}
		}

		return equal;
	}

	public DownloadState getDownloadState() {
		return downloadState;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public FileType getType() {
		return type;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setDownloadState(DownloadState downloadState) {
		this.downloadState = downloadState;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setType(FileType type) {
		this.type = type;
	}

	private boolean isChecked = false;

	private String fileName;

	private String downloadUrl;

	private long fileSize;

	/**
	 * A new entity starts unchecked, NOTINTASK and COMMON until JSON parsing or CREATOR sets these
	 * fields.
	 */
	private DownloadState downloadState = DownloadState.NOTINTASK;

	private FileType type = FileType.COMMON;

	@Override
    public int describeContents()
    {
        // Zero reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The boolean and both enums go through writeValue, so CREATOR must read them back with
        // readValue in this same order.
        dest.writeString(fileName);
        dest.writeString(downloadUrl);
        dest.writeLong(fileSize);
        dest.writeValue(isChecked);
        dest.writeValue(downloadState);
        dest.writeValue(type);
    }
}
