package app.parcel;

/**
 * Marks a class that VersionedParcel writes and reads through its Parcelizer.
 */
public interface VersionedParcelable {
}
