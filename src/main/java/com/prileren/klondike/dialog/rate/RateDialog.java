/*
 * Asks the player for a five-star rating with a message, a thanks line, a stars image, a divider
 * and one primary button. A click on that button calls the context's rate(), records the rated
 * flag, logs the event and closes the dialog. The dialog listens on itself and acts only on clicks
 * whose target is a DialogButton.
 */
package com.prileren.klondike.dialog.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.ClickEvent;
import com.prileren.klondike.common.CommonLabel;
import com.prileren.klondike.dialog.Dialog2;
import com.prileren.klondike.dialog.DialogButton;
import com.prileren.klondike.util.ColorUtils;
import com.prileren.klondike.util.SpriteBatchUtils;

public class RateDialog extends Dialog2 implements EventListener
{
    /**
     * Id of the only button, matched in handle.
     */
    private static final int RATE = 0;
    private TextureAtlas.AtlasRegion rate_stars;
    private TextureAtlas.AtlasRegion line;

    public RateDialog(KlondikeGame game)
    {
        super(game);

        initAssets(game.getAssets());

        addActor(createMessageLabel(game));
        addActor(createThanksLabel(game));
        // The only button is created as primary, at x 107, y 22.
        addActor(createButton(game, "5 STARS", RATE, true, 107, 22));

        addListener(this);
    }

    private void initAssets(Assets assets)
    {
        TextureAtlas ui = assets.getUi();

        setTitle(ui.findRegion("title_rate"));
        rate_stars = ui.findRegion("rate_stars");
        line = ui.findRegion("line");
    }

    private static CommonLabel createMessageLabel(KlondikeGame game)
    {
        String text = "5-star ratings are the best gifts which encourage us " +
                "to make this game better!";
        BitmapFont font = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel(text, font);

        label.setBounds(19, 230, 360, 56);
        label.setCapHeight(16);
        // The width of 360 is divided by the font X scale read after setCapHeight, the same
        // adjustment ScrollLabel.computeSize makes; for example, 360 at scale 0.8 becomes 450.
        label.setWidth(label.getWidth() / label.getFontScaleX());
        label.setAlignment(Align.top | Align.left);
        label.setWrap(true);
        // With touch disabled, the label is never hit, so it never becomes a click target.
        label.setTouchable(Touchable.disabled);
        return label;
    }

    private static CommonLabel createThanksLabel(KlondikeGame game)
    {
        String text = "Thanks for your support!";
        BitmapFont font = game.getAssets().getFont1();
        Color fontColor = ColorUtils.newColor(239, 220, 62);
        CommonLabel label = new CommonLabel(text, font, fontColor);

        // The label spans the full 398 px width, so centered alignment centres the text across the
        // dialog.
        label.setBounds(0, 114, 398, 14);
        label.setCapHeight(14);
        label.setAlignment(Align.center);
        return label;
    }

    private static DialogButton createButton(KlondikeGame game,
            CharSequence label, int id, boolean primary, float x, float y)
    {
        DialogButton button = new DialogButton(game.getAssets(), label, id);

        button.setPrimary(primary);
        button.setPosition(x, y);
        return button;
    }

    @Override
    public boolean handle(Event event)
    {
        // Only ClickEvents whose target is a DialogButton are consumed. The method returns true
        // even for an unknown id, while every other event returns false.
        if(event instanceof ClickEvent)
        {
            Actor actor = event.getTarget();

            if(actor instanceof DialogButton)
            {
                DialogButton button = (DialogButton)actor;

                switch(button.getId())
                {
                    case RATE:
                        handleRate();
                        break;
                    default:
                        break;
                }
                return true;
            }
        }
        return false;
    }

    private void handleRate()
    {
        // The rated flag is set right after rate() returns, with no check on any outcome. Logging
        // and close() follow, so the dialog closes only after everything is recorded.
        game.getContext().rate();

        game.getMisc().setRated(true);
        game.getLogHelper().onRate();
        close();
    }

    @Override
    protected void drawDialog(SpriteBatch batch)
    {
        super.drawDialog(batch);

        float x = getX();
        float y = getY();

        // These are drawn after super.drawDialog, so they appear on top of the base dialog. Each
        // offset is added to the dialog's position.
        SpriteBatchUtils.draw(batch, rate_stars, 48 + x, 146 + y);
        SpriteBatchUtils.draw(batch, line, 6 + x, 103 + y);
    }
}
