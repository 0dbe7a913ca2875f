/*
 * Upload state carrying a progress value. equals uses Double.compare, which matches
 * Double.hashCode, so NaN equals NaN and 0.0 differs from -0.0.
 */
package app.chat4;

public final class Progress extends UploadState {

    public final double progress;

    public Progress(double progress) {
        this.progress = progress;
    }

    @Override // java.lang.Object
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Progress)) {
            return false;
        }
        if (Double.compare(this.progress, ((Progress) object).progress) != 0) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Double.hashCode(this.progress);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Progress(progress=" + this.progress + ")";
    }
}
