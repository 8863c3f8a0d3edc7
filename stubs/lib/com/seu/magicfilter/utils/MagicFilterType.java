// Stand-in for MagicFilter's MagicFilterType (com.seu.magicfilter, part of yasea), which no registry
// serves: the one filter the app selects.
package com.seu.magicfilter.utils;

public enum MagicFilterType {
    NONE
}
