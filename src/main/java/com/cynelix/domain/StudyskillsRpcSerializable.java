/*
 * Carries a Studyskills list plus the inherited codes value; the list starts null and the setter
 * keeps the caller's reference.
 */
package com.cynelix.domain;

import java.util.List;

public class StudyskillsRpcSerializable extends RpcSerializable{
	private static final long serialVersionUID = 1L;
	private List<Studyskills> studyskillsList = null;

	public List<Studyskills> getStudyskillsList() {
		return studyskillsList;
	}
	public void setStudyskillsList(List<Studyskills> studyskillsList) {
		this.studyskillsList = studyskillsList;
	}
	
	
}
