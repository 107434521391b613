/* Stand-in for the egame SDK's exit listener (see EgamePay). */
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
