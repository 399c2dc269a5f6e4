/*
 * Draws playing cards with a libGDX SpriteBatch, using regions of one texture atlas in one of six
 * face styles and twelve back designs. The constructor looks up every region once. It fills a
 * CardAssets holder for each style and an array of backs. It also derives a pixel ratio from the
 * first back, so layout offsets written on a 128 by 192 design grid map onto the atlas's pixel
 * size. Each overload fills in a missing style or size from Settings or the defaults, then calls
 * the one full-argument method. The classic face style draws mirrored corners and pip patterns,
 * while the other styles draw a single picture, with every part placed relative to the card corner
 * and scaled by the requested size over the design size.
 */
package com.prileren.klondike.klondike;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.prileren.klondike.Card;
import com.prileren.klondike.Settings;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.util.SpriteBatchUtils;

public class CardRenderer {
	/**
	 * Design size of a card. Every offset in the draw methods is in these units and is multiplied
	 * by ratio to reach atlas pixels; the requested width and height divided by this size times
	 * ratio give the scale.
	 */
	private static final float CARD_WIDTH = 128;
	private static final float CARD_HEIGHT = 192;

	/**
	 * Design width the atlas art is measured against; ratio compares the first back region's
	 * original pixel width to it.
	 */
	private static final float IMAGE_WIDTH = 128;

	/**
	 * Size used by overloads that take no width or height; with ratio 1 it scales the art by 0.5
	 * on both axes.
	 */
	private static final float DEFAULT_WIDTH = 64;
	private static final float DEFAULT_HEIGHT = 96;

	/**
	 * Maps a face setting to a slot in cardAssets. Setting 2 maps to slot 0, which is
	 * CLASSIC_INDEX and takes the classic path; settings 0 and 1 map to slots 1 and 2. A setting
	 * outside 0..5 throws.
	 */
	private static int[] face2index = new int[] { 1, 2, 0, 3, 4, 5 };
	/**
	 * Identity mapping from back setting to card_back slot; values outside 0..11 throw.
	 */
	private static int[] back2index = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

	/**
	 * Slot in cardAssets, filled by loadCard1, that drawClassic uses for corner indices at both
	 * ends and pip layouts.
	 */
	private static final int CLASSIC_INDEX = 0;
	/**
	 * Pip centres for ranks 1 to 10 in design units, one row per rank at rank - 1. 64 is the
	 * horizontal middle of the 128-wide card, and 38 and 90 sit 26 units either side of it.
	 */
	private static float[][] classic_img_x = new float[][]{
			{64},
			{64, 64},
			{64, 64, 64},
			{38, 90, 38, 90},
			{38, 90, 64, 38, 90},
			{38, 90, 38, 90, 38, 90},
			{38, 90, 64, 38, 90, 38, 90},
			{38, 90, 64, 38, 90, 64, 38, 90},
			{38, 90, 38, 90, 64, 38, 90, 38, 90},
			{38, 90, 64, 38, 90, 38, 90, 64, 38, 90}
	};
	/**
	 * Pip centre heights, parallel entry by entry with classic_img_x; 96 is the vertical middle of
	 * the 192-high card.
	 */
	private static float[][] classic_img_y = new float[][]{
			{96},
			{156, 36},
			{156, 96, 36},
			{156, 156, 36, 36},
			{156, 156, 96, 36, 36},
			{156, 156, 96, 96, 36, 36},
			{156, 156, 126, 96, 96, 36, 36},
			{156, 156, 126, 96, 96, 66, 36, 36},
			{156, 156, 116, 116, 96, 76, 76, 36, 36},
			{156, 156, 136, 116, 116, 76, 76, 56, 36, 36},
	};
	/**
	 * Marks the pips drawn upside down: exactly those whose height in classic_img_y is below 96,
	 * so the lower half mirrors the upper. For rank 3, heights 156, 96, 36 give false, false,
	 * true.
	 */
	private static boolean[][] classic_img_rotate = new boolean[][]{
			{false},
			{false, true},
			{false, false, true},
			{false, false, true, true},
			{false, false, false, true, true},
			{false, false, false, false, true, true},
			{false, false, false, false, false, true, true},
			{false, false, false, false, false, true, true, true},
			{false, false, false, false, false, true, true, true, true},
			{false, false, false, false, false, true, true, true, true, true},
	};

	/**
	 * Read on every call that passes no style or back, so a changed setting shows on the next draw
	 * without rebuilding the renderer.
	 */
	private Settings settings;
	private CardAssets[] cardAssets;
	private AtlasRegion[] card_back;

	/**
	 * Atlas pixels per design unit. For example, a back region 256 pixels wide gives 2, and a
	 * 64-wide card then draws at scale 64 / (128 * 2) = 0.25.
	 */
	private float ratio;

	/**
	 * Looks up all regions up front, so draw calls only index arrays. ratio is computed after
	 * loadBack because it reads card_back[0], and that one ratio then serves faces and backs
	 * alike.
	 */
	public CardRenderer(Assets assets, Settings settings) {
		this.settings = settings;

		TextureAtlas cards = assets.getCards();
		// Slot order here is what face2index points into.
		cardAssets = new CardAssets[6];
		cardAssets[ 0] = loadCard1(cards);
		cardAssets[ 1] = loadCard2(cards);
		cardAssets[ 2] = loadCard3(cards);
		cardAssets[ 3] = loadCard4(cards);
		cardAssets[ 4] = loadCard5(cards);
		cardAssets[ 5] = loadCard6(cards);
		card_back = loadBack(cards);

		ratio = card_back[0].originalWidth / IMAGE_WIDTH;
	}

	/**
	 * The shorter overloads take the face from settings, the default 64 by 96 size, or both, and
	 * all end in the seven-argument draw.
	 */
	public void draw(SpriteBatch batch, int card, float x, float y) {
		int face = settings.getCardFace();
		draw(batch, card, face, x, y, DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}

	public void draw(SpriteBatch batch, int card, int face, float x, float y) {
		draw(batch, card, face, x, y, DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}

	public void draw(SpriteBatch batch, int card, float x, float y, float width, float height) {
		int face = settings.getCardFace();
		draw(batch, card, face, x, y, width, height);
	}

	/**
	 * The card value is read only through Card.rank, Card.suit and Card.isBlack. rank indexes the
	 * 13-entry number arrays as rank - 1, and suit indexes four-entry arrays ordered by the region
	 * suffixes c, d, h, s.
	 */
	public void draw(SpriteBatch batch, int card, int face, float x, float y, float width, float height) {
		int i = face2index[face];
		if (i == CLASSIC_INDEX) {
			drawClassic(batch, card, x, y, width, height);
		} else {
			CardAssets assets = cardAssets[i];
			int rank = Card.rank(card);
			int suit = Card.suit(card);
			boolean isBlack = Card.isBlack(card);

			// The scale is the target size over the art's pixel size. With ratio 1 and the default
			// 64 by 96, both axes scale by 0.5, so the card keeps its 2:3 shape.
			float scaleX = width / (CARD_WIDTH * ratio);
			float scaleY = height / (CARD_HEIGHT * ratio);

			// draw card face
			SpriteBatchUtils.draw(batch, assets.card_face, x, y - 4 * ratio, 0, 4 * ratio, scaleX, scaleY, 0);

			// draw card number
			AtlasRegion card_num;
			// Colour picks the number set; both sets hold thirteen regions, so a rank outside
			// 1..13 throws here.
			if (isBlack) {
				card_num = assets.card_num_b[rank - 1];
			} else {
				card_num = assets.card_num_r[rank - 1];
			}
			// Each part is placed at its design offset times ratio and given the negated offset as
			// origin, which puts the pivot back on the card corner, so scaling draws the offset in
			// proportionally. The face above is placed 4 units below y with its pivot likewise at
			// y.
			SpriteBatchUtils.draw(batch, card_num, x + 10 * ratio, y + 128 * ratio, -10 * ratio, -128 * ratio, scaleX, scaleY, 0);

			// draw card suit
			AtlasRegion card_suit = assets.card_suit[suit];
			// The suit mark sits at design offset (76, 138), to the right of the number at (10,
			// 128).
			SpriteBatchUtils.draw(batch, card_suit, x + 76 * ratio, y + 138 * ratio, -76 * ratio, -138 * ratio, scaleX, scaleY, 0);

			// draw card image
			AtlasRegion[] card_img;
			// Court ranks pick their own picture arrays; any other rank uses the suit picture.
			if (rank == Card.JACK) {
				card_img = assets.card_img_11;
			} else if (rank == Card.QUEEN) {
				card_img = assets.card_img_12;
			} else if (rank == Card.KING) {
				card_img = assets.card_img_13;
			} else {
				card_img = assets.card_img;
			}
			// The styles loaded by loadCard4, loadCard5 and loadCard6 never set the court arrays,
			// so those stay null and court cards in those styles fall back to the plain suit
			// picture.
			if (card_img == null) {
				card_img = assets.card_img;
			}
			// The picture gets zero offset and zero origin, so it scales straight from the card
			// corner.
			SpriteBatchUtils.draw(batch, card_img[suit], x, y, 0, 0, scaleX, scaleY, 0);
		}
	}

	public void drawBack(SpriteBatch batch, float x, float y) {
		int back = settings.getCardBack();
		drawBack(batch, back, x, y, DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}

	public void drawBack(SpriteBatch batch, int back, float x, float y) {
		drawBack(batch, back, x, y, DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}

	public void drawBack(SpriteBatch batch, float x, float y, float width, float height) {
		int back = settings.getCardBack();
		drawBack(batch, back, x, y, width, height);
	}

	/**
	 * Backs have no layout: one region, placed 4 units below y like the face, with its pivot at y.
	 */
	public void drawBack(SpriteBatch batch, int back, float x, float y, float width, float height) {
		// back2index is the identity, so back selects a card_back slot directly; 12 or more
		// throws.
		int i = back2index[back];
		float scaleX = width / (CARD_WIDTH * ratio);
		float scaleY = height / (CARD_HEIGHT * ratio);
		SpriteBatchUtils.draw(batch, card_back[i], x, y - ratio * 4, 0, 4 * ratio, scaleX, scaleY, 0);
	}

	/**
	 * Classic layout: the corner index and suit mark appear twice, the second copy rotated 180
	 * degrees about the card corner. Ranks below Card.JACK get pips from the classic tables, and
	 * higher ranks get one court picture.
	 */
	public void drawClassic(SpriteBatch batch, int card, float x, float y, float width, float height) {
		CardAssets assets = cardAssets[CLASSIC_INDEX];
		int rank = Card.rank(card);
		int suit = Card.suit(card);
		boolean isBlack = Card.isBlack(card);

		float scaleX = width / (CARD_WIDTH * ratio);
		float scaleY = height / (CARD_HEIGHT * ratio);

		// draw card face
		SpriteBatchUtils.draw(batch, assets.card_face, x, y - 4 * ratio, 0, 4 * ratio, scaleX, scaleY, 0);

		// draw card number
		AtlasRegion card_num;
		if (isBlack) {
			card_num = assets.card_num_b[rank - 1];
		} else {
			card_num = assets.card_num_r[rank - 1];
		}
		SpriteBatchUtils.draw(batch, card_num, x + 4.5f * ratio, y + 162 * ratio, -4.5f * ratio, -162 * ratio, scaleX, scaleY, 0);
		// The rotated copy is placed at the negated mirror offset. Rotating a region at (-123.5,
		// -30) by 180 degrees about the corner carries its far corner to (123.5, 30), which is
		// (128 - 4.5, 192 - 162): the top-left spot reflected through the card centre.
		SpriteBatchUtils.draw(batch, card_num, x + -123.5f * ratio, y + -30 * ratio, 123.5f * ratio, 30 * ratio, scaleX, scaleY, 180);

		// draw card suit
		AtlasRegion card_suit = assets.card_suit[suit];
		SpriteBatchUtils.draw(batch, card_suit, x + 4 * ratio, y + 144 * ratio, -4 * ratio, -144 * ratio, scaleX, scaleY, 0);
		// Same rule for the suit mark: (4, 144) reflects through the centre to (128 - 4, 192 -
		// 144) = (124, 48).
		SpriteBatchUtils.draw(batch, card_suit, x + -124 * ratio, y + -48 * ratio, 124 * ratio, 48 * ratio, scaleX, scaleY, 180);

		// draw card image
		if (rank >= Card.JACK) {
			// Only the classic slot reaches this branch, and loadCard1 fills all three court
			// arrays, so no null fallback is needed here; the picture sits at design offset (19,
			// 16).
			AtlasRegion card_img;
			if (rank == Card.JACK) {
				card_img = assets.card_img_11[suit];
			} else if (rank == Card.QUEEN) {
				card_img = assets.card_img_12[suit];
			} else {
				card_img = assets.card_img_13[suit];
			}
			SpriteBatchUtils.draw(batch, card_img, x + 19 * ratio, y + 16 * ratio, -19 * ratio, -16 * ratio, scaleX, scaleY, 0);
		} else {
			AtlasRegion card_img = assets.card_img[suit];
			// Half sizes come from the region's original pixel size rather than design units, so
			// they are not multiplied by ratio; subtracting them centres the pip on its table
			// point.
			float halfW = card_img.originalWidth * 0.5f;
			float halfH = card_img.originalHeight * 0.5f;

			// Row rank - 1 of the three parallel tables gives that rank's pip centres; each row's
			// length equals the rank, so rank 7 draws seven pips.
			float[] img_x = classic_img_x[rank - 1];
			float[] img_y = classic_img_y[rank - 1];
			boolean[] img_rotate = classic_img_rotate[rank - 1];
			int n = img_x.length;
			for (int i = 0; i < n; i++) {
				// Upright pip: drawn at its centre times ratio minus the half size, with its pivot
				// on the card corner.
				if (!img_rotate[i]) {
					SpriteBatchUtils.draw(
							batch,
							card_img,
							img_x[i] * ratio + x - halfW,
							img_y[i] * ratio + y - halfH,
							-img_x[i] * ratio + halfW,
							-img_y[i] * ratio + halfH,
							scaleX,
							scaleY,
							0
					);
				} else {
					// Flipped pip: it is first centred on the negated point, then rotated 180
					// degrees about the card corner, which carries its centre back to the table
					// point upside down. For rank 2's lower pip at (64, 36), the sprite starts
					// centred at (-64, -36) times ratio and ends centred at (64, 36).
					SpriteBatchUtils.draw(
							batch,
							card_img,
							x - img_x[i] * ratio - halfW,
							y - img_y[i] * ratio - halfH,
							img_x[i] * ratio + halfW,
							img_y[i] * ratio + halfH,
							scaleX,
							scaleY,
							180
					);
				}
			}
		}
	}

	/**
	 * Loads the style that drawClassic uses: a face, 13 black and 13 red indices, four suit marks,
	 * four pip pictures and four pictures for each of the three court arrays, every four-entry
	 * array ordered c, d, h, s. TextureAtlas.findRegion returns null for a name it lacks, so a
	 * missing region shows up only when drawn.
	 */
	private static CardAssets loadCard1(TextureAtlas cards) {
		CardAssets assets = new CardAssets();

		assets.card_face = cards.findRegion("card_face1");
		assets.card_num_b = new AtlasRegion[]{
				cards.findRegion("card_num1_b1"),
				cards.findRegion("card_num1_b2"),
				cards.findRegion("card_num1_b3"),
				cards.findRegion("card_num1_b4"),
				cards.findRegion("card_num1_b5"),
				cards.findRegion("card_num1_b6"),
				cards.findRegion("card_num1_b7"),
				cards.findRegion("card_num1_b8"),
				cards.findRegion("card_num1_b9"),
				cards.findRegion("card_num1_b10"),
				cards.findRegion("card_num1_b11"),
				cards.findRegion("card_num1_b12"),
				cards.findRegion("card_num1_b13")
		};
		assets.card_num_r = new AtlasRegion[]{
				cards.findRegion("card_num1_r1"),
				cards.findRegion("card_num1_r2"),
				cards.findRegion("card_num1_r3"),
				cards.findRegion("card_num1_r4"),
				cards.findRegion("card_num1_r5"),
				cards.findRegion("card_num1_r6"),
				cards.findRegion("card_num1_r7"),
				cards.findRegion("card_num1_r8"),
				cards.findRegion("card_num1_r9"),
				cards.findRegion("card_num1_r10"),
				cards.findRegion("card_num1_r11"),
				cards.findRegion("card_num1_r12"),
				cards.findRegion("card_num1_r13")
		};
		assets.card_suit = new AtlasRegion[]{
				cards.findRegion("card_suit1_c"),
				cards.findRegion("card_suit1_d"),
				cards.findRegion("card_suit1_h"),
				cards.findRegion("card_suit1_s")
		};
		assets.card_img = new AtlasRegion[]{
				cards.findRegion("card_img1_c"),
				cards.findRegion("card_img1_d"),
				cards.findRegion("card_img1_h"),
				cards.findRegion("card_img1_s")
		};
		assets.card_img_11 = new AtlasRegion[]{
				cards.findRegion("card_img1_c11"),
				cards.findRegion("card_img1_d11"),
				cards.findRegion("card_img1_h11"),
				cards.findRegion("card_img1_s11")
		};
		assets.card_img_12 = new AtlasRegion[]{
				cards.findRegion("card_img1_c12"),
				cards.findRegion("card_img1_d12"),
				cards.findRegion("card_img1_h12"),
				cards.findRegion("card_img1_s12")
		};
		assets.card_img_13 = new AtlasRegion[]{
				cards.findRegion("card_img1_c13"),
				cards.findRegion("card_img1_d13"),
				cards.findRegion("card_img1_h13"),
				cards.findRegion("card_img1_s13")
		};

		return assets;
	}

	/**
	 * Same shape as loadCard1, with style number 2 in every region name.
	 */
	private static CardAssets loadCard2(TextureAtlas cards) {
		CardAssets assets = new CardAssets();

		assets.card_face = cards.findRegion("card_face2");
		assets.card_num_b = new AtlasRegion[]{
				cards.findRegion("card_num2_b1"),
				cards.findRegion("card_num2_b2"),
				cards.findRegion("card_num2_b3"),
				cards.findRegion("card_num2_b4"),
				cards.findRegion("card_num2_b5"),
				cards.findRegion("card_num2_b6"),
				cards.findRegion("card_num2_b7"),
				cards.findRegion("card_num2_b8"),
				cards.findRegion("card_num2_b9"),
				cards.findRegion("card_num2_b10"),
				cards.findRegion("card_num2_b11"),
				cards.findRegion("card_num2_b12"),
				cards.findRegion("card_num2_b13")
		};
		assets.card_num_r = new AtlasRegion[]{
				cards.findRegion("card_num2_r1"),
				cards.findRegion("card_num2_r2"),
				cards.findRegion("card_num2_r3"),
				cards.findRegion("card_num2_r4"),
				cards.findRegion("card_num2_r5"),
				cards.findRegion("card_num2_r6"),
				cards.findRegion("card_num2_r7"),
				cards.findRegion("card_num2_r8"),
				cards.findRegion("card_num2_r9"),
				cards.findRegion("card_num2_r10"),
				cards.findRegion("card_num2_r11"),
				cards.findRegion("card_num2_r12"),
				cards.findRegion("card_num2_r13")
		};
		assets.card_suit = new AtlasRegion[]{
				cards.findRegion("card_suit2_c"),
				cards.findRegion("card_suit2_d"),
				cards.findRegion("card_suit2_h"),
				cards.findRegion("card_suit2_s")
		};
		assets.card_img = new AtlasRegion[]{
				cards.findRegion("card_img2_c"),
				cards.findRegion("card_img2_d"),
				cards.findRegion("card_img2_h"),
				cards.findRegion("card_img2_s")
		};
		assets.card_img_11 = new AtlasRegion[]{
				cards.findRegion("card_img2_c11"),
				cards.findRegion("card_img2_d11"),
				cards.findRegion("card_img2_h11"),
				cards.findRegion("card_img2_s11")
		};
		assets.card_img_12 = new AtlasRegion[]{
				cards.findRegion("card_img2_c12"),
				cards.findRegion("card_img2_d12"),
				cards.findRegion("card_img2_h12"),
				cards.findRegion("card_img2_s12")
		};
		assets.card_img_13 = new AtlasRegion[]{
				cards.findRegion("card_img2_c13"),
				cards.findRegion("card_img2_d13"),
				cards.findRegion("card_img2_h13"),
				cards.findRegion("card_img2_s13")
		};

		return assets;
	}

	/**
	 * Same shape as loadCard1, with style number 3 in every region name.
	 */
	private static CardAssets loadCard3(TextureAtlas cards) {
		CardAssets assets = new CardAssets();

		assets.card_face = cards.findRegion("card_face3");
		assets.card_num_b = new AtlasRegion[]{
				cards.findRegion("card_num3_b1"),
				cards.findRegion("card_num3_b2"),
				cards.findRegion("card_num3_b3"),
				cards.findRegion("card_num3_b4"),
				cards.findRegion("card_num3_b5"),
				cards.findRegion("card_num3_b6"),
				cards.findRegion("card_num3_b7"),
				cards.findRegion("card_num3_b8"),
				cards.findRegion("card_num3_b9"),
				cards.findRegion("card_num3_b10"),
				cards.findRegion("card_num3_b11"),
				cards.findRegion("card_num3_b12"),
				cards.findRegion("card_num3_b13")
		};
		assets.card_num_r = new AtlasRegion[]{
				cards.findRegion("card_num3_r1"),
				cards.findRegion("card_num3_r2"),
				cards.findRegion("card_num3_r3"),
				cards.findRegion("card_num3_r4"),
				cards.findRegion("card_num3_r5"),
				cards.findRegion("card_num3_r6"),
				cards.findRegion("card_num3_r7"),
				cards.findRegion("card_num3_r8"),
				cards.findRegion("card_num3_r9"),
				cards.findRegion("card_num3_r10"),
				cards.findRegion("card_num3_r11"),
				cards.findRegion("card_num3_r12"),
				cards.findRegion("card_num3_r13")
		};
		assets.card_suit = new AtlasRegion[]{
				cards.findRegion("card_suit3_c"),
				cards.findRegion("card_suit3_d"),
				cards.findRegion("card_suit3_h"),
				cards.findRegion("card_suit3_s")
		};
		assets.card_img = new AtlasRegion[]{
				cards.findRegion("card_img3_c"),
				cards.findRegion("card_img3_d"),
				cards.findRegion("card_img3_h"),
				cards.findRegion("card_img3_s")
		};
		assets.card_img_11 = new AtlasRegion[]{
				cards.findRegion("card_img3_c11"),
				cards.findRegion("card_img3_d11"),
				cards.findRegion("card_img3_h11"),
				cards.findRegion("card_img3_s11")
		};
		assets.card_img_12 = new AtlasRegion[]{
				cards.findRegion("card_img3_c12"),
				cards.findRegion("card_img3_d12"),
				cards.findRegion("card_img3_h12"),
				cards.findRegion("card_img3_s12")
		};
		assets.card_img_13 = new AtlasRegion[]{
				cards.findRegion("card_img3_c13"),
				cards.findRegion("card_img3_d13"),
				cards.findRegion("card_img3_h13"),
				cards.findRegion("card_img3_s13")
		};

		return assets;
	}

	/**
	 * Like loadCard1 with style number 4, but the court arrays are left null; draw relies on that
	 * to use card_img for court ranks.
	 */
	private static CardAssets loadCard4(TextureAtlas cards) {
		CardAssets assets = new CardAssets();

		assets.card_face = cards.findRegion("card_face4");
		assets.card_num_b = new AtlasRegion[]{
				cards.findRegion("card_num4_b1"),
				cards.findRegion("card_num4_b2"),
				cards.findRegion("card_num4_b3"),
				cards.findRegion("card_num4_b4"),
				cards.findRegion("card_num4_b5"),
				cards.findRegion("card_num4_b6"),
				cards.findRegion("card_num4_b7"),
				cards.findRegion("card_num4_b8"),
				cards.findRegion("card_num4_b9"),
				cards.findRegion("card_num4_b10"),
				cards.findRegion("card_num4_b11"),
				cards.findRegion("card_num4_b12"),
				cards.findRegion("card_num4_b13")
		};
		assets.card_num_r = new AtlasRegion[]{
				cards.findRegion("card_num4_r1"),
				cards.findRegion("card_num4_r2"),
				cards.findRegion("card_num4_r3"),
				cards.findRegion("card_num4_r4"),
				cards.findRegion("card_num4_r5"),
				cards.findRegion("card_num4_r6"),
				cards.findRegion("card_num4_r7"),
				cards.findRegion("card_num4_r8"),
				cards.findRegion("card_num4_r9"),
				cards.findRegion("card_num4_r10"),
				cards.findRegion("card_num4_r11"),
				cards.findRegion("card_num4_r12"),
				cards.findRegion("card_num4_r13")
		};
		assets.card_suit = new AtlasRegion[]{
				cards.findRegion("card_suit4_c"),
				cards.findRegion("card_suit4_d"),
				cards.findRegion("card_suit4_h"),
				cards.findRegion("card_suit4_s")
		};
		assets.card_img = new AtlasRegion[]{
				cards.findRegion("card_img4_c"),
				cards.findRegion("card_img4_d"),
				cards.findRegion("card_img4_h"),
				cards.findRegion("card_img4_s")
		};

		return assets;
	}

	/**
	 * As loadCard4, with style number 5.
	 */
	private static CardAssets loadCard5(TextureAtlas cards) {
		CardAssets assets = new CardAssets();

		assets.card_face = cards.findRegion("card_face5");
		assets.card_num_b = new AtlasRegion[]{
				cards.findRegion("card_num5_b1"),
				cards.findRegion("card_num5_b2"),
				cards.findRegion("card_num5_b3"),
				cards.findRegion("card_num5_b4"),
				cards.findRegion("card_num5_b5"),
				cards.findRegion("card_num5_b6"),
				cards.findRegion("card_num5_b7"),
				cards.findRegion("card_num5_b8"),
				cards.findRegion("card_num5_b9"),
				cards.findRegion("card_num5_b10"),
				cards.findRegion("card_num5_b11"),
				cards.findRegion("card_num5_b12"),
				cards.findRegion("card_num5_b13")
		};
		assets.card_num_r = new AtlasRegion[]{
				cards.findRegion("card_num5_r1"),
				cards.findRegion("card_num5_r2"),
				cards.findRegion("card_num5_r3"),
				cards.findRegion("card_num5_r4"),
				cards.findRegion("card_num5_r5"),
				cards.findRegion("card_num5_r6"),
				cards.findRegion("card_num5_r7"),
				cards.findRegion("card_num5_r8"),
				cards.findRegion("card_num5_r9"),
				cards.findRegion("card_num5_r10"),
				cards.findRegion("card_num5_r11"),
				cards.findRegion("card_num5_r12"),
				cards.findRegion("card_num5_r13")
		};
		assets.card_suit = new AtlasRegion[]{
				cards.findRegion("card_suit5_c"),
				cards.findRegion("card_suit5_d"),
				cards.findRegion("card_suit5_h"),
				cards.findRegion("card_suit5_s")
		};
		assets.card_img = new AtlasRegion[]{
				cards.findRegion("card_img5_c"),
				cards.findRegion("card_img5_d"),
				cards.findRegion("card_img5_h"),
				cards.findRegion("card_img5_s")
		};

		return assets;
	}

	/**
	 * As loadCard4, with style number 6.
	 */
	private static CardAssets loadCard6(TextureAtlas cards) {
		CardAssets assets = new CardAssets();

		assets.card_face = cards.findRegion("card_face6");
		assets.card_num_b = new AtlasRegion[]{
				cards.findRegion("card_num6_b1"),
				cards.findRegion("card_num6_b2"),
				cards.findRegion("card_num6_b3"),
				cards.findRegion("card_num6_b4"),
				cards.findRegion("card_num6_b5"),
				cards.findRegion("card_num6_b6"),
				cards.findRegion("card_num6_b7"),
				cards.findRegion("card_num6_b8"),
				cards.findRegion("card_num6_b9"),
				cards.findRegion("card_num6_b10"),
				cards.findRegion("card_num6_b11"),
				cards.findRegion("card_num6_b12"),
				cards.findRegion("card_num6_b13")
		};
		assets.card_num_r = new AtlasRegion[]{
				cards.findRegion("card_num6_r1"),
				cards.findRegion("card_num6_r2"),
				cards.findRegion("card_num6_r3"),
				cards.findRegion("card_num6_r4"),
				cards.findRegion("card_num6_r5"),
				cards.findRegion("card_num6_r6"),
				cards.findRegion("card_num6_r7"),
				cards.findRegion("card_num6_r8"),
				cards.findRegion("card_num6_r9"),
				cards.findRegion("card_num6_r10"),
				cards.findRegion("card_num6_r11"),
				cards.findRegion("card_num6_r12"),
				cards.findRegion("card_num6_r13")
		};
		assets.card_suit = new AtlasRegion[]{
				cards.findRegion("card_suit6_c"),
				cards.findRegion("card_suit6_d"),
				cards.findRegion("card_suit6_h"),
				cards.findRegion("card_suit6_s")
		};
		assets.card_img = new AtlasRegion[]{
				cards.findRegion("card_img6_c"),
				cards.findRegion("card_img6_d"),
				cards.findRegion("card_img6_h"),
				cards.findRegion("card_img6_s")
		};

		return assets;
	}

	/**
	 * Twelve backs in setting order; slot 0 also sets ratio in the constructor.
	 */
	private static AtlasRegion[] loadBack(TextureAtlas cards) {
		return new AtlasRegion[]{
				cards.findRegion("card_back1"),
				cards.findRegion("card_back2"),
				cards.findRegion("card_back3"),
				cards.findRegion("card_back4"),
				cards.findRegion("card_back5"),
				cards.findRegion("card_back6"),
				cards.findRegion("card_back7"),
				cards.findRegion("card_back8"),
				cards.findRegion("card_back9"),
				cards.findRegion("card_back10"),
				cards.findRegion("card_back11"),
				cards.findRegion("card_back12")
		};
	}

	/**
	 * Regions of one face style. The court arrays may be null, which draw handles by falling back
	 * to card_img.
	 */
	private static class CardAssets {
		public AtlasRegion card_face;
		public AtlasRegion[] card_num_b;
		public AtlasRegion[] card_num_r;
		public AtlasRegion[] card_suit;
		public AtlasRegion[] card_img;
		public AtlasRegion[] card_img_11;
		public AtlasRegion[] card_img_12;
		public AtlasRegion[] card_img_13;
	}
}
