/*
 * Holds the title values without checking them: each setter stores its argument as given and the
 * matching getter returns it, so title and subtitle stay null and the movie year stays 0 until
 * set.
 */
package com.torvatro.uimodels.common;

/**
 * ProgramTitle filled in piece by piece by the model that reads the program.
 */
public class TitleModel implements ProgramTitle
{
    private String mTitle;
    private String mSubtitle;
    private int mMovieYear;

    public TitleModel()
    {
    }

    @Override
    public String getTitle()
    {
        return this.mTitle;
    }

    public void setTitle(String title)
    {
        this.mTitle = title;
    }

    @Override
    public String getSubtitle()
    {
        return this.mSubtitle;
    }

    public void setSubtitle(String subtitle)
    {
        this.mSubtitle = subtitle;
    }

    @Override
    public int getMovieYear()
    {
        return this.mMovieYear;
    }

    public void setMovieYear(int movieYear)
    {
        this.mMovieYear = movieYear;
    }
}
