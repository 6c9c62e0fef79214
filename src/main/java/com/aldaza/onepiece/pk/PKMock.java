/*
 * Holds a player's attribute object and a static opponent Ranking.
 */
package com.aldaza.onepiece.pk;

import com.cynelix.domain.Ranking;
import com.cynelix.domain.YouCharactersAttribute;

public class PKMock {

	// 玩家属性
	YouCharactersAttribute characterAttribute;

	public static Ranking opponent;

}
