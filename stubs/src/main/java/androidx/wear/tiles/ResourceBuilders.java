// Stand-in for the androidx.wear.tiles 1.0 library (not served by any registry): the resource
// map (image ids to Android drawables) the project's tiles build, written from those callers.
package androidx.wear.tiles;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ResourceBuilders {
    private ResourceBuilders() {
    }

    /** The images a tile's layout names, under one version string. */
    public static final class Resources {
        private final String mVersion;
        private final Map<String, ImageResource> mIdToImage;

        Resources(String version, Map<String, ImageResource> idToImage) {
            mVersion = version;
            mIdToImage = Collections.unmodifiableMap(new LinkedHashMap<>(idToImage));
        }

        public String getVersion() {
            return mVersion;
        }

        public Map<String, ImageResource> getIdToImageMapping() {
            return mIdToImage;
        }

        public static final class Builder {
            private String mVersion = "";
            private final Map<String, ImageResource> mIdToImage = new LinkedHashMap<>();

            /**
             * This stub keeps a null version as given, while the library writes it into a protobuf
             * builder, which rejects null strings.
             */
            public Builder setVersion(String version) {
                mVersion = version;
                return this;
            }

            /** A later mapping for the same id replaces the earlier one. */
            public Builder addIdToImageMapping(String id, ImageResource image) {
                // A null id or image goes into the map here, while the library's protobuf map
                // rejects null keys and values.
                mIdToImage.put(id, image);
                return this;
            }

            public Resources build() {
                return new Resources(mVersion, mIdToImage);
            }
        }
    }

    public static final class ImageResource {
        private final AndroidImageResourceByResId mAndroidResourceByResId;

        ImageResource(AndroidImageResourceByResId androidResourceByResId) {
            mAndroidResourceByResId = androidResourceByResId;
        }

        public AndroidImageResourceByResId getAndroidResourceByResId() {
            return mAndroidResourceByResId;
        }

        public static final class Builder {
            private AndroidImageResourceByResId mAndroidResourceByResId;

            public Builder setAndroidResourceByResId(AndroidImageResourceByResId resource) {
                mAndroidResourceByResId = resource;
                return this;
            }

            public ImageResource build() {
                return new ImageResource(mAndroidResourceByResId);
            }
        }
    }

    /** An image taken from the app's drawable with this resource id. */
    public static final class AndroidImageResourceByResId {
        private final int mResourceId;

        AndroidImageResourceByResId(int resourceId) {
            mResourceId = resourceId;
        }

        public int getResourceId() {
            return mResourceId;
        }

        public static final class Builder {
            private int mResourceId;

            public Builder setResourceId(int resourceId) {
                mResourceId = resourceId;
                return this;
            }

            public AndroidImageResourceByResId build() {
                return new AndroidImageResourceByResId(mResourceId);
            }
        }
    }
}
