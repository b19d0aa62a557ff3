package com.gmail.huntsmankyle.jouster;

import org.bukkit.entity.Player;

public class PlayerManager
{
	private static PlayerManager instance;
	
	/**
	 * Gets the static instance of the PlayerManager
	 * @return The instance of PlayerManager
	 */
	public static PlayerManager getInstance()
	{
		if(instance == null)
			instance = new PlayerManager();
		
		return instance;
	}
	
	/**
	 * A player jousts only while riding, and only when AllowJousting differs from whether they are
	 * in the toggle list.
	 */
	public boolean isPlayerJousting(Player argPlayer)
	{
		boolean inVehicle = argPlayer.isInsideVehicle();
		// Toggled jousters are stored in lower case.
		boolean playerInList = Jouster.getInstance().getJousters().contains(argPlayer.getName().toLowerCase());
		boolean allowedToJoust = Jouster.getInstance().getAllowJousting();
		
		if(inVehicle && allowedToJoust && !playerInList)
			return true;
		else if(inVehicle && !allowedToJoust && playerInList)
			return true;
	
		return false;
	}
	
	public boolean arePlayersJousting(Player argPlayer1, Player argPlayer2)
	{
		// Both riders must be jousting; if either is not, the lance hit does nothing.
		if(isPlayerJousting(argPlayer1) && isPlayerJousting(argPlayer2))
			return true;
		
		return false;
	}
}
