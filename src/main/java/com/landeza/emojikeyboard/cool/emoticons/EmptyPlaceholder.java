/*
 * Declares an empty class with no fields or methods.
 */
package com.landeza.emojikeyboard.cool.emoticons;

class EmptyPlaceholder {
}
