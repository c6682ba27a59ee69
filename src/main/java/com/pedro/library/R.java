package com.pedro.library;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int aspectRatioMode = 0x7f010001;
        public static int isFlipHorizontal = 0x7f010012;
        public static int isFlipVertical = 0x7f010013;

        private attr() {
        }
    }

    public static final class id {
        public static int adjust = 0x7f05002b;
        public static int fill = 0x7f050067;
        public static int none = 0x7f05007d;

        private id() {
        }
    }

    public static final class styleable {
        public static int[] OpenGlView = {0x7f010001, 0x7f010012, 0x7f010013};
        public static int OpenGlView_aspectRatioMode = 0;
        public static int OpenGlView_isFlipHorizontal = 1;
        public static int OpenGlView_isFlipVertical = 2;

        private styleable() {
        }
    }
}
