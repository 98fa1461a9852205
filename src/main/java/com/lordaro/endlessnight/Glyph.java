/*
 * Immutable description of one font-sheet character; every field is final and set once by the
 * constructor.
 */
package com.lordaro.endlessnight;

/**
 * A glyph cell of the font sheet: its left and top pixel, its width, and whether it is drawn one
 * pixel lower.
 */
final class Glyph {
	final int left;
	final int top;
	final int width;
	final boolean lowered;

	Glyph(int left, int top, int width, boolean lowered) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.lowered = lowered;
	}
}
