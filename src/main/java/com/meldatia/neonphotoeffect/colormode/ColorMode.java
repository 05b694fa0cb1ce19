package com.meldatia.neonphotoeffect.colormode;

import unnamed.ArgbColorModel;
import unnamed.CmykByteColorModel;
import unnamed.CmykPercentColorModel;
import unnamed.ColorModel;
import unnamed.HslColorModel;
import unnamed.HsvColorModel;
import unnamed.RgbColorModel;

/**
 * The color models the picker offers, one per model class.
 */
public enum ColorMode {
    RGB, ARGB, HSV, HSL, CMYK_PERCENT, CMYK_BYTE;

    /**
     * Returns a new model on each call, because the channels' progress lives in its lists.
     */
    public ColorModel createConverter() {
        switch (this) {
            case ARGB: return new ArgbColorModel();
            case HSV: return new HsvColorModel();
            case HSL: return new HslColorModel();
            case CMYK_PERCENT: return new CmykPercentColorModel();
            case CMYK_BYTE: return new CmykByteColorModel();
            default: return new RgbColorModel();
        }
    }
}
