package com.landeza.emojikeyboard.latin.utils;

import java.util.ArrayDeque;
import java.util.ArrayList;

/** Typed empty collections, so callers need not repeat the element type. */
public final class CollectionFactory {
    private CollectionFactory() {
    }

    public static <E> ArrayDeque<E> newArrayDeque() {
        return new ArrayDeque<E>();
    }

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<E>();
    }
}
