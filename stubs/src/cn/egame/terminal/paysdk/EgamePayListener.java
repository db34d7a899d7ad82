/*
 * Stand-in for China Telecom's Egame billing SDK listener (billing is not rebuilt).
 */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void paySuccess(Map params);

	void payFailed(Map params, int errorCode);

	void payCancel(Map params);
}
