/*
 * Draws bitmap text from a font texture. A fixed table maps each supported character to its place
 * and width in the texture. Each draw walks the string, draws every glyph through SpriteRenderer
 * and advances by the glyph's width less one, so neighbouring glyphs share a column. Alignment
 * works by shifting the start x left by the measured width for right alignment, or by half of it
 * for centring. drawRedText lays text out the same way from a red texture, and one shared instance
 * is built on first use.
 */
package com.lordaro.endlessnight;

import com.badlogic.gdx.utils.ArrayMap;

public final class FontRenderer {
	/**
	 * Keyed by character. Every character that is drawn or measured must be present, because a
	 * missing key gives a null glyph.
	 */
	private ArrayMap<Character, Glyph> glyphs = new ArrayMap<Character, Glyph>();
	/**
	 * Alignment codes; alignedWidth treats any other value like LEFT.
	 */
	public static final int LEFT = 0, RIGHT = 1, CENTER = 2;

	private FontRenderer() {
		// Each entry supplies the texture position, width and lowered flag that the draw methods
		// read. Lowered glyphs are drawn one unit lower so that their descenders sit below the
		// line.
		glyphs.put(' ', new Glyph(99, 66, 4, false));
		glyphs.put('!', new Glyph(1, 0, 4, false));
		glyphs.put('"', new Glyph(6, 0, 7, false));
		glyphs.put('#', new Glyph(14, 0, 9, false));
		glyphs.put('$', new Glyph(24, 0, 7, false));
		glyphs.put('%', new Glyph(32, 0, 10, false));
		glyphs.put('&', new Glyph(43, 0, 9, false));
		glyphs.put('\'', new Glyph(53, 0, 4, false));
		glyphs.put('(', new Glyph(58, 0, 5, false));
		glyphs.put(')', new Glyph(64, 0, 5, false));
		glyphs.put('*', new Glyph(70, 0, 6, false));
		glyphs.put('+', new Glyph(77, 0, 8, false));
		glyphs.put(',', new Glyph(86, 0, 5, false));
		glyphs.put('-', new Glyph(92, 0, 6, false));
		glyphs.put('.', new Glyph(99, 0, 4, false));
		glyphs.put('/', new Glyph(104, 0, 6, false));

		// numbers
		glyphs.put('0', new Glyph(1, 9, 7, false));
		glyphs.put('1', new Glyph(9, 9, 4, false));
		glyphs.put('2', new Glyph(14, 9, 7, false));
		glyphs.put('3', new Glyph(22, 9, 7, false));
		glyphs.put('4', new Glyph(30, 9, 7, false));
		glyphs.put('5', new Glyph(38, 9, 7, false));
		glyphs.put('6', new Glyph(46, 9, 7, false));
		glyphs.put('7', new Glyph(54, 9, 7, false));
		glyphs.put('8', new Glyph(62, 9, 7, false));
		glyphs.put('9', new Glyph(70, 9, 7, false));

		glyphs.put(':', new Glyph(1, 18, 4, false));
		glyphs.put(';', new Glyph(6, 18, 4, false));
		glyphs.put('<', new Glyph(11, 18, 6, false));
		glyphs.put('=', new Glyph(18, 18, 6, false));
		glyphs.put('>', new Glyph(25, 18, 6, false));
		glyphs.put('?', new Glyph(32, 18, 8, false));
		glyphs.put('@', new Glyph(41, 18, 8, false));

		// upper case
		glyphs.put('A', new Glyph(1, 27, 7, false));
		glyphs.put('B', new Glyph(9, 27, 7, false));
		glyphs.put('C', new Glyph(17, 27, 7, false));
		glyphs.put('D', new Glyph(25, 27, 7, false));
		glyphs.put('E', new Glyph(33, 27, 7, false));
		glyphs.put('F', new Glyph(41, 27, 7, false));
		glyphs.put('G', new Glyph(49, 27, 7, false));
		glyphs.put('H', new Glyph(57, 27, 7, false));
		glyphs.put('I', new Glyph(65, 27, 4, false));
		glyphs.put('J', new Glyph(70, 27, 7, false));
		glyphs.put('K', new Glyph(78, 27, 7, false));
		glyphs.put('L', new Glyph(86, 27, 7, false));
		glyphs.put('M', new Glyph(94, 27, 9, false));
		glyphs.put('N', new Glyph(1, 36, 8, false));
		glyphs.put('O', new Glyph(10, 36, 7, false));
		glyphs.put('P', new Glyph(18, 36, 7, false));
		glyphs.put('Q', new Glyph(26, 36, 8, false));
		glyphs.put('R', new Glyph(35, 36, 7, false));
		glyphs.put('S', new Glyph(43, 36, 7, false));
		glyphs.put('T', new Glyph(51, 36, 8, false));
		glyphs.put('U', new Glyph(60, 36, 7, false));
		glyphs.put('V', new Glyph(68, 36, 7, false));
		glyphs.put('W', new Glyph(76, 36, 9, false));
		glyphs.put('X', new Glyph(86, 36, 7, false));
		glyphs.put('Y', new Glyph(94, 36, 8, false));
		glyphs.put('Z', new Glyph(103, 36, 7, false));

		glyphs.put('[', new Glyph(1, 45, 5, false));
		glyphs.put('\\', new Glyph(7, 45, 6, false));
		glyphs.put(']', new Glyph(14, 45, 5, false));
		glyphs.put('^', new Glyph(20, 45, 8, false));
		glyphs.put('_', new Glyph(29, 45, 6, false));
		glyphs.put('`', new Glyph(36, 45, 5, false));
		glyphs.put('{', new Glyph(42, 45, 5, false));
		glyphs.put('|', new Glyph(48, 45, 4, false));
		glyphs.put('}', new Glyph(53, 45, 5, false));
		glyphs.put('~', new Glyph(59, 45, 9, false));

		// lower case
		glyphs.put('a', new Glyph(1, 56, 7, false));
		glyphs.put('b', new Glyph(9, 56, 7, false));
		glyphs.put('c', new Glyph(17, 56, 6, false));
		glyphs.put('d', new Glyph(24, 56, 7, false));
		glyphs.put('e', new Glyph(32, 56, 7, false));
		glyphs.put('f', new Glyph(40, 56, 6, false));
		glyphs.put('g', new Glyph(47, 57, 7, true));
		glyphs.put('h', new Glyph(55, 56, 7, false));
		glyphs.put('i', new Glyph(63, 56, 5, false));
		glyphs.put('j', new Glyph(70, 57, 6, true));
		glyphs.put('k', new Glyph(76, 56, 7, false));
		glyphs.put('l', new Glyph(84, 56, 5, false));
		glyphs.put('m', new Glyph(90, 56, 9, false));
		glyphs.put('n', new Glyph(100, 56, 7, false));
		glyphs.put('o', new Glyph(1, 65, 7, false));
		glyphs.put('p', new Glyph(9, 66, 7, true));
		glyphs.put('q', new Glyph(17, 66, 7, true));
		glyphs.put('r', new Glyph(25, 65, 7, false));
		glyphs.put('s', new Glyph(33, 65, 7, false));
		glyphs.put('t', new Glyph(41, 65, 6, false));
		glyphs.put('u', new Glyph(48, 65, 7, false));
		glyphs.put('v', new Glyph(56, 65, 7, false));
		glyphs.put('w', new Glyph(64, 65, 9, false));
		glyphs.put('x', new Glyph(74, 65, 7, false));
		glyphs.put('y', new Glyph(82, 66, 7, true));
		glyphs.put('z', new Glyph(90, 65, 7, false));
	}

	/**
	 * Sums width minus one for each glyph, then adds back the one column the last glyph does not
	 * share. For "Hi", widths 7 and 5 give 6 + 4 + 1 = 11; an empty string measures 1.
	 */
	public final int measureWidth(String text) {
		int width = 0;

		for (int i = 0; i < text.length(); i++) {
			Glyph glyph = glyphs.get(text.charAt(i));
			width += glyph.width - 1;
		}
		width += 1;

		return width;
	}

	/**
	 * Returns how far left to shift the start x: 0 for LEFT, the full width for RIGHT, and half of
	 * it rounded down for CENTER.
	 */
	private int alignedWidth(String text, int align) {
		int alignedWidth = 0;

		switch (align) {
		case RIGHT:
			alignedWidth = measureWidth(text);
			break;
		case CENTER:
			// Text 41 wide centred at 80 gets an offset of 20 and starts at 60.
			alignedWidth = measureWidth(text) / 2;
			break;
		}

		return alignedWidth;
	}

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static FontRenderer getInstance() {
		if (instance == null) {
			instance = new FontRenderer();
		}

		return instance;
	}

	public final void drawText(String sequence, float x, float y, float scale,
			int align) {
		// The alignment offset is scaled too, so centred text stays centred at any scale.
		x = x - (alignedWidth(sequence, align) * scale);

		for (int i = 0; i < sequence.length(); i++) {
			Glyph glyph = glyphs.get(sequence.charAt(i));

			// Copies the glyph's width-by-8 region from the font texture into a box scaled by
			// scale.
			SpriteRenderer.getInstance().drawTextureScaled(
					"texture/interface/font.png", x, y
							- (glyph.lowered ? 1 : 0), (glyph.width * scale),
					(8 * scale), glyph.left, glyph.top, glyph.width, 8);

			// The advance overlaps by one source column, matching measureWidth; at scale 2 a glyph
			// 7 wide advances 12.
			x += (glyph.width - 1) * scale;
		}
	}

	/**
	 * Uses the same glyph table and one-column overlap as drawText, but samples the red font
	 * texture.
	 */
	public final void drawRedText(String sequence, float x, float y,
			float scale, int align) {
		x = x - alignedWidth(sequence, align);

		for (int i = 0; i < sequence.length(); i++) {
			Glyph glyph = glyphs.get(sequence.charAt(i));

			SpriteRenderer.getInstance().drawTextureScaled(
					"texture/interface/font_red.png", x, y
							- (glyph.lowered ? 1 : 0), glyph.width, 8,
					glyph.left, glyph.top, glyph.width, 8);

			// Advances by the width minus one, the same spacing that measureWidth assumes.
			x += (glyph.width - 1);
		}
	}

	private static FontRenderer instance = null;
}
