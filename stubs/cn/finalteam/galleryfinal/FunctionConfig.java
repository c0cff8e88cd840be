package cn.finalteam.galleryfinal;

/**
 * Stand-in for GalleryFinal 1.4's FunctionConfig (not served). The stand-in chooser only picks
 * pictures: it honours the multi-select limit; camera, edit, crop and rotate settings are
 * accepted and have no effect, since it offers none of those steps.
 */
public class FunctionConfig {

    private final int mutiSelectMaxSize;

    private FunctionConfig(Builder builder) {
        mutiSelectMaxSize = builder.mutiSelectMaxSize;
    }

    public int getMutiSelectMaxSize() {
        return mutiSelectMaxSize;
    }

    public static class Builder {

        private int mutiSelectMaxSize = 9;

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setCropSquare(boolean square) {
            return this;
        }

        public Builder setCropWidth(int width) {
            return this;
        }

        public Builder setCropHeight(int height) {
            return this;
        }

        public Builder setMutiSelectMaxSize(int maxSize) {
            mutiSelectMaxSize = maxSize;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
