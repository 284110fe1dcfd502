/*
 * Stand-in for CBViewHolderCreator of the ConvenientBanner library (com.bigkoo.convenientbanner),
 * which no registry serves; written from the app's callers. The created holder must be a Holder.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
