/*
 * Stand-in for the market SDK's exit callback (the game centre is not here).
 */
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
