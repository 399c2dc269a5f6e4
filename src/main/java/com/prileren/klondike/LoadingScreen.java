/*
 * Shows the splash on a camera 480 units wide while counting time and frames. On the second frame
 * it calls game.load, and on every frame after that, once loadTime reaches requiredLoadTime, it
 * calls game.endLoad, which switches screens. requiredLoadTime starts at MAX_LOAD_TIME and endLoad
 * can set it to MIN_LOAD_TIME.
 */
package com.prileren.klondike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prileren.klondike.util.TextureUtils;

public class LoadingScreen extends InputAdapter implements Screen {

    public static final float MIN_LOAD_TIME = 4.5f;
    public static final float MAX_LOAD_TIME = 7.7f;

    private KlondikeGame game;

    private SpriteBatch batch;

    private OrthographicCamera camera;

    private int frames;
    private float progressTime;
    private float loadTime;
    private float requiredLoadTime;

    private float width;
    private float height;

    private Texture loading;

    public LoadingScreen(KlondikeGame game, SpriteBatch batch) {
        this.game = game;
        this.batch = batch;

        camera = new OrthographicCamera();

        loading = TextureUtils.newTexture("loading.png");

        requiredLoadTime = MAX_LOAD_TIME;
    }

    public float getLoadTime() {
        return loadTime;
    }

    public void setRequiredLoadTime(float requiredLoadTime) {
        this.requiredLoadTime = requiredLoadTime;
    }

    @Override
    public void render(float delta) {
        loadTime += delta;

        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        // Coordinates are in the camera units set in resize.
        batch.draw(game.getAssets().getBg(), 0, 74, width, height - 114);
        batch.draw(loading, 0, height - 53, width, 53, 1, 0, 14, 64, false, false);
        batch.draw(loading, 0, 0, width, 87, 17, 0, 14, 64, false, false);
        batch.draw(loading, 72, height / 2 - 72, 64, 0, 337, 213);
        // The spinner appears only after 30 frames; its angle steps by -45 degrees six times a
        // second, so progressTime 0.5 gives (int) 5 * -45 = -225.
        if (frames > 30) {
            batch.draw(loading, 212, height / 2 - 148, 28, 28, 56, 56, 1, 1,
                       (int) (2 + progressTime * 6) * -45, 448, 0, 56, 56, false, false);
            progressTime += delta;
        }
        batch.end();

        // Loading on frame 2 lets at least one splash frame reach the screen before the blocking
        // load runs.
        if (++frames == 2) {
            game.load();
        }

        // frames >= 2 ensures load has run before endLoad.
        if (loadTime >= requiredLoadTime && frames >= 2) {
            game.endLoad();
        }
    }

    @Override
    public void resize(int width, int height) {
        // Width is fixed at 480 units and height follows the aspect ratio, so a 1080x1920 window
        // gives 480 / 1080 * 1920 = 853.3.
        this.width = 480;
        this.height = 480f / width * height;

        camera.setToOrtho(false, this.width, this.height);
        batch.setProjectionMatrix(camera.combined);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        loading.dispose();
    }
}
