/*
 * Receives an opponent's attributes and skill list. GetPkPlayerTeak passes two nulls when loading
 * fails.
 */
package com.aldaza.onepiece.pk;

import com.cynelix.domain.Role_Skill;
import com.cynelix.domain.YouCharactersAttribute;

import java.util.List;

public interface CallBackTask {
	public void call(YouCharactersAttribute YouCharacters, List<Role_Skill> list);
}
