/*
 * Full-stage overlay that plays a Spine win animation over a stretched mask region. The
 * constructor loads the atlas and skeleton from internal files. resize fills the stage and centers
 * the skeleton 40 pixels below the middle, and start queues an intro followed by a loop. act
 * advances the state only while visible, and draw applies it to the skeleton and renders every
 * frame. dispose releases the atlas loaded here.
 */
package com.prileren.klondike.klondike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.AutoResizeActor;
import com.prileren.klondike.util.SpriteBatchUtils;
import com.prileren.klondike.util.TextureUtils;

public class WinAnimation extends AutoResizeActor implements Disposable {
    private TextureAtlas atlas;
    private SkeletonRenderer renderer;
    private Skeleton skeleton;
    private AnimationState state;
    private TextureAtlas.AtlasRegion mask;

    public WinAnimation(KlondikeGame game) {
        initAssets(game.getAssets());

        atlas = new TextureAtlas("animation/win.atlas");
        SkeletonJson json = new SkeletonJson(atlas);
        SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal("animation/win.json"));
        skeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        state = new AnimationState(stateData);
        renderer = new SkeletonRenderer();
    }

    private void initAssets(Assets assets) {
        mask = assets.getUi().findRegion("mask");
        // Trims a 1-pixel border on every side of the mask region, so only its interior is
        // stretched over the stage.
        mask = TextureUtils.newRegion(mask, 1, 1, mask.originalWidth - 2, mask.originalHeight - 2);
    }

    @Override
    public void resize() {
        Stage stage = getStage();
        setSize(stage.getWidth(), stage.getHeight());
        skeleton.setPosition(getWidth() / 2, getHeight() / 2 - 40);
    }

    public void start() {
        // Track 0 plays "1" once; "2" is queued behind it with delay 0 and loops, so after the
        // intro the second animation repeats until replaced.
        state.setAnimation(0, "1", false);
        state.addAnimation(0, "2", true, 0);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // While hidden, the animation's time stands still, so it resumes where it stopped when
        // shown again.
        if (isVisible())
            state.update(delta);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        drawMask(batch);
        // The pose has to be applied and world transforms recomputed before rendering, or the
        // bones render with stale transforms.
        state.apply(skeleton);
        skeleton.updateWorldTransform();
        renderer.draw(batch, skeleton);
    }

    private void drawMask(SpriteBatch batch) {
        SpriteBatchUtils.draw(batch, mask, getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public void dispose() {
        atlas.dispose();
    }
}
