package com.alneto.game.solphotoillust.solitaire;

/**
 * The parts of the card game, shared by the game screen, its tutorial and the menus: they exist
 * from the start, since the logo screen asks for a saved game before any game is played.
 */
public class SharedData {
	public static Game currentGame = new Game();
	public static Stack[] stacks = new Stack[Stack.COUNT];
	static {
		for (int i = 0; i < Stack.COUNT; i++) stacks[i] = new Stack(i);
	}
	public static GameLogic gameLogic = new GameLogic();
	public static GameManager gameManager = new GameManager();
	public static AutoComplete autoComplete = new AutoComplete();
	public static Prefs prefs = new Prefs();
	public static Scores scores = new Scores();
	public static MovingCards movingCards = new MovingCards();
	public static Animate animate = new Animate();
}
