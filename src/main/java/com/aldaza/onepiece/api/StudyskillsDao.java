/*
 * Declares skill learning calls for an account: listing game skills and promotion data, promoting
 * one skill by skill_ID and adding a character skill.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.StudyskillsRpcSerializable;

public interface StudyskillsDao {

	public StudyskillsRpcSerializable serch_game_skill(String account,String token,Integer accountId);
	public StudyskillsRpcSerializable serch_character_skill_promotionnet(String account,String token,Integer accountId,Integer skill_ID);
	public StudyskillsRpcSerializable serch_character_skill_promotion(String account,String token,Integer accountId);
	public RpcSerializable update_character_skill_promotion(String account,String token,Integer accountId,Integer skill_ID);
	/**
	 * character_Skill_Id and character_Info are both Integer, so swapping them still compiles.
	 */
	public RpcSerializable add_character_skill(String account,String token,Integer accountId,Integer character_Skill_Id,Integer character_Info);
}
