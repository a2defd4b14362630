package shared.operation.sdk.config;

import com.google.gson.Gson;
import com.icecream.adshell.http.AdBean;

import java.util.List;

import standin.StubData;

/**
 * Stand-in for the operation service's config: the operation positions that its server sends,
 * read from stubs/data/operation_config.json (none open by default). A position not listed is
 * closed.
 */
public class OperationRepository {

    private static final OperationRepository INSTANCE = new OperationRepository();

    public static OperationRepository getInstance() {
        return INSTANCE;
    }

    public static class Position {
        public String id;
        public boolean open;
        /** The operation view type, e.g. 20100. */
        public int type;
        public int gridColumn;
        public List<AdBean.OperationData> data;
    }

    private static class Config {
        List<Position> positions;
    }

    public Position getPosition(String id) {
        String json = StubData.read("operation_config.json");
        Config config = json == null ? null : new Gson().fromJson(json, Config.class);
        if (config != null && config.positions != null) {
            for (Position position : config.positions) {
                if (position.id != null && position.id.equals(id)) {
                    return position;
                }
            }
        }
        return null;
    }

    public boolean isPositionOpen(String id) {
        Position position = getPosition(id);
        return position != null && position.open;
    }
}
