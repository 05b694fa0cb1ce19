package com.meldatia.neonphotoeffect;

/**
 * How a channel slider shows its value.
 */
public enum IndicatorMode {
    DECIMAL, HEX
}
