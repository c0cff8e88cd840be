/*
 * Holds only four colours. The library's ThemeConfig also styles the title text and icons and
 * offers preset themes such as ThemeConfig.DEFAULT, none of which this stub has.
 */
package cn.finalteam.galleryfinal;

import android.graphics.Color;

/**
 * Stand-in for GalleryFinal 1.4's ThemeConfig (not served): the chooser's colours (title bar,
 * selected-picture frame, and the done button as normal and pressed).
 */
public class ThemeConfig {

    private int titleBarBgColor;
    private int checkSelectedColor;
    private int fabNornalColor;
    private int fabPressedColor;

    private ThemeConfig(Builder builder) {
        titleBarBgColor = builder.titleBarBgColor;
        checkSelectedColor = builder.checkSelectedColor;
        fabNornalColor = builder.fabNornalColor;
        fabPressedColor = builder.fabPressedColor;
    }

    public int getTitleBarBgColor() {
        return titleBarBgColor;
    }

    public int getCheckSelectedColor() {
        return checkSelectedColor;
    }

    public int getFabNornalColor() {
        return fabNornalColor;
    }

    public int getFabPressedColor() {
        return fabPressedColor;
    }

    public static class Builder {

        private int titleBarBgColor = Color.rgb(0x3F, 0x51, 0xB5);
        private int checkSelectedColor = Color.rgb(0xD1, 0xD1, 0xD1);
        private int fabNornalColor = Color.rgb(0x3F, 0x51, 0xB5);
        private int fabPressedColor = Color.rgb(0x30, 0x3F, 0x9F);

        public Builder setTitleBarBgColor(int color) {
            titleBarBgColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            checkSelectedColor = color;
            return this;
        }

        public Builder setFabNornalColor(int color) {
            fabNornalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            fabPressedColor = color;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
