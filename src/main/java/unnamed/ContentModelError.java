package unnamed;

import com.torvatro.shared.common.ActionsErrorType;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.common.ModelErrorCode;

/**
 * An error of a content model (the info and details screens): which kind of content problem it
 * is (content not found, info not available, a query failure, ...), told as a model error.
 */
public class ContentModelError implements ModelError
{
    private final ActionsErrorType mType;

    public ContentModelError(ActionsErrorType type)
    {
        this.mType = type;
    }

    public ActionsErrorType getType()
    {
        return this.mType;
    }

    @Override
    public ModelErrorCode getErrorCode()
    {
        return this.mType == ActionsErrorType.CONTENT_NOT_FOUND_ERROR ? ModelErrorCode.OBJECT_NOT_FOUND : ModelErrorCode.INTERNAL_ERROR;
    }

    @Override
    public String getProductionMessage()
    {
        return null;
    }

    @Override
    public String getDebugMessage()
    {
        return "content model error " + this.mType;
    }
}
