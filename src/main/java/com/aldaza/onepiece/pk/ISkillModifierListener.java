/*
 * Entity modifier listener for AndEngine that can also be given a Role_Skill through setSkill.
 */
package com.aldaza.onepiece.pk;

import com.cynelix.domain.Role_Skill;

import org.anddev.andengine.entity.modifier.IEntityModifier;

public interface ISkillModifierListener extends IEntityModifier.IEntityModifierListener {
	public void setSkill(Role_Skill skill);
}
