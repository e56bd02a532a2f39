package com.torvatro.uimodels.model;

/**
 * SeasonInfo from the offer's season and episode numbers and the current season of the series
 * (0 or less when unknown).
 */
public class SeasonInfoImpl implements SeasonInfo
{
	private final int mSeasonNumber;

	private final int mEpisodeNumber;

	private final double mCurrentSeason;

	public SeasonInfoImpl(int seasonNumber, int episodeNumber, double currentSeason)
	{
		this.mSeasonNumber = seasonNumber;
		this.mEpisodeNumber = episodeNumber;
		this.mCurrentSeason = currentSeason;
	}

	@Override
	public int getSeasonNumber()
	{
		return this.mSeasonNumber;
	}

	@Override
	public int getEpisodeNumber()
	{
		return this.mEpisodeNumber;
	}

	@Override
	public boolean isCurrentSeason()
	{
		return this.mCurrentSeason > 0 && this.mSeasonNumber == (int) this.mCurrentSeason;
	}
}
