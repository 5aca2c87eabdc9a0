/*
 * A question and its answer, set in the constructor and never changed afterwards.
 */
package trivia.models;

public class QuestionCard {

	private String question;
	private String answer;
	
	public QuestionCard(String question, String answer){
		this.question = question;
		this.answer = answer;
	}
	
	public String getQuestion(){
		return question;
	}
	
	public String getAnswer(){
		return answer;
	}
}
