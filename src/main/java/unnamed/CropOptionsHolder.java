package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * The crop request that the start screen sends to the crop screen, and the result that comes back.
 */
public final class CropOptionsHolder {

    /**
     * A crop request: the image to crop and how to write the cropped image.
     */
    public static final class CropBuilder {
        public final Uri source;
        public final CropOptions options;

        /** The byte only tells this constructor apart; it carries nothing. */
        public CropBuilder(Uri source, byte unused) {
            this.source = source;
            this.options = new CropOptions();
        }
    }

    /**
     * How the cropped image is sized and saved. A zero width or height keeps the cropped size.
     */
    public static final class CropOptions implements Parcelable {
        public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
        public int outputCompressQuality = 90;
        public int outputRequestWidth;
        public int outputRequestHeight;
        public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.NONE;

        CropOptions() {
        }

        /**
         * Checks the options before they are sent.
         * @throws IllegalArgumentException if the quality or a size is out of range
         */
        public void validate() {
            if (outputCompressQuality < 0 || outputCompressQuality > 100) {
                throw new IllegalArgumentException("Quality must be 0..100");
            }
            if (outputRequestWidth < 0 || outputRequestHeight < 0) {
                throw new IllegalArgumentException("Output size must be 0 or more");
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(outputCompressFormat.name());
            dest.writeInt(outputCompressQuality);
            dest.writeInt(outputRequestWidth);
            dest.writeInt(outputRequestHeight);
            dest.writeString(outputRequestSizeOptions.name());
        }

        public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
            @Override
            public CropOptions createFromParcel(Parcel in) {
                CropOptions options = new CropOptions();
                options.outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
                options.outputCompressQuality = in.readInt();
                options.outputRequestWidth = in.readInt();
                options.outputRequestHeight = in.readInt();
                options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.valueOf(in.readString());
                return options;
            }

            @Override
            public CropOptions[] newArray(int size) {
                return new CropOptions[size];
            }
        };
    }

    /**
     * What the crop screen returns: the Uri the cropped image was saved to.
     */
    public static final class CropResult implements Parcelable {
        public final Uri mUri;

        public CropResult(Uri uri) {
            this.mUri = uri;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mUri, flags);
        }

        public static final Creator<CropResult> CREATOR = new Creator<CropResult>() {
            @Override
            public CropResult createFromParcel(Parcel in) {
                return new CropResult((Uri) in.readParcelable(Uri.class.getClassLoader()));
            }

            @Override
            public CropResult[] newArray(int size) {
                return new CropResult[size];
            }
        };
    }
}
