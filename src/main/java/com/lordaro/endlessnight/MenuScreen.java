/*
 * Runs the title menu as a singleton that holds three pages of buttons and an index of the page on
 * screen. initButtons must run before update or render, because both read buttonPages. Each frame,
 * update handles back or Escape and runs the action of any touched button on the current page. The
 * action classes change the page by writing the menu's selected field directly. render draws the
 * night-sky background, the title on page zero only, and every button's text.
 */
package com.lordaro.endlessnight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import java.util.ArrayList;

public final class MenuScreen {
   private static MenuScreen instance;
   /**
    * Page index into buttonPages: 0 is the main menu, 1 is options, 2 is the new-game
    * confirmation.
    */
   int selected;
   ArrayList<MenuButton[]> buttonPages;

   public static MenuScreen getInstance() {
      if(instance == null) {
         instance = new MenuScreen();
      }

      return instance;
   }

   /**
    * Settings labels are read once here, so an option button's text reflects the setting at the
    * moment this runs.
    */
   public final void initButtons() {
      this.buttonPages = new ArrayList<MenuButton[]>();
      this.buttonPages.add(new MenuButton[]{new MenuButton(this, "Start", 50, new NewGameAction(this)), new MenuButton(this, "Continue", 35, new ContinueGameAction(this)), new MenuButton(this, "Options", 20, new OptionsAction(this))});
      this.buttonPages.add(new MenuButton[]{new MenuButton(this, Settings.getInstance().getArrowModeLabel(), 95, new CycleArrowModeAction(this)), new MenuButton(this, Settings.getInstance().getMusicLabel(), 80, new ToggleMusicAction(this)), new MenuButton(this, Settings.getInstance().getSoundLabel(), 65, new ToggleSoundAction(this)), new MenuButton(this, Settings.getInstance().getOverlayLabel(), 50, new ToggleOverlayAction(this)), new MenuButton(this, "Back", 20, new SaveAndBackAction(this))});
      // The first three lines have null actions and serve only as warning text; only Continue and
      // Back respond to touch.
      this.buttonPages.add(new MenuButton[]{new MenuButton(this, "If you start a new game", 95, null), new MenuButton(this, "you will lose the", 80, null), new MenuButton(this, "current game progress", 65, null), new MenuButton(this, "Continue", 35, new ConfirmNewGameAction(this)), new MenuButton(this, "Back", 20, new BackToMainAction(this))});
   }

   public final void update() {
      // Back on the main page exits the app. On any other page it returns to page zero and clicks
      // instead.
      if(TouchInput.getInstance().isBackPressed() || Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
         if(this.selected == 0) {
            Gdx.app.exit();
         } else {
            this.selected = 0;
            SoundPlayer.getInstance().playSound("sound/click.wav");
         }
      }

      // The page is fetched once, so if an action changes selected, the rest of this loop still
      // checks the old page's buttons.
      MenuButton[] buttons = this.buttonPages.get(this.selected);

      for(MenuButton button : buttons) {
         // The null check keeps plain text lines from running; more than one overlapping touched
         // button would each run.
         if(button.action != null && TouchInput.getInstance().isTouchedIn(button.x, button.y, button.width, button.height)) {
            button.action.run();
         }
      }

   }

   /**
    * Drawing order matters: the background is drawn first so the title and button text appear over
    * it.
    */
   public final void render() {
      SpriteRenderer.getInstance().drawTexture("texture/background/nightsky.png", 0.0F, 0.0F);
      if(this.selected == 0) {
         FontRenderer.getInstance().drawText("Endless Night", 80.0F, 100.0F, 1.5F, FontRenderer.CENTER);
      }

      MenuButton[] buttons = this.buttonPages.get(this.selected);

      for(MenuButton button : buttons) {
         FontRenderer.getInstance().drawText(button.text, button.x, button.y, 1.0F, FontRenderer.LEFT);
      }

   }
}
