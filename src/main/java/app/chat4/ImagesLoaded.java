/*
 * Upload state reached once images are stored, carrying the image URLs and their UUIDs as two
 * lists, with value equality over both lists.
 */
package app.chat4;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
public final class ImagesLoaded extends UploadState {

    public final ArrayList imageURLs;

    public final ArrayList imageUUIDs;

    public ImagesLoaded(ArrayList imageURLs, ArrayList imageUUIDs) {
        super();
        Intrinsics.checkNotNullParameter(imageURLs, "imageURLs");
        Intrinsics.checkNotNullParameter(imageUUIDs, "imageUUIDs");
        this.imageURLs = imageURLs;
        this.imageUUIDs = imageUUIDs;
    }

    @Override // java.lang.Object
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ImagesLoaded)) {
            return false;
        }
        ImagesLoaded imagesLoaded = (ImagesLoaded) object;
        ArrayList arrayList = imagesLoaded.imageURLs;
        if (!Intrinsics.areEqual(this.imageURLs, arrayList)) {
            return false;
        }
        ArrayList arrayList2 = imagesLoaded.imageUUIDs;
        if (!Intrinsics.areEqual(this.imageUUIDs, arrayList2)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the two hashes with a 31 multiplier: a URL list hash of 5 and a UUID list hash
        // of 7 give 5*31+7 = 162. ArrayList hashes depend on element order, so the same items in
        // another order hash differently.
        return this.imageUUIDs.hashCode() + (this.imageURLs.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints as Success(imageURLs=[...], imageUUIDs=[...]) rather than under the class name.
        StringBuilder sb = new StringBuilder("Success(imageURLs=");
        sb.append(this.imageURLs);
        sb.append(", imageUUIDs=");
        sb.append(this.imageUUIDs);
        sb.append(")");
        return sb.toString();
    }
}
