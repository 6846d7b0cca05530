/*
 * Stand-in for the body editor's loader, which no package registry serves. It is this project's
 * own small replacement with only the members the game calls: it reads the editor's JSON
 * ({"rigidBodies":[{"name", "origin":{x,y}, "polygons":[[{x,y},...]], "circles":[{cx,cy,r}]}]})
 * and attaches one fixture per polygon and per circle of the named body.
 */
package aurelienribon.bodyeditor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class BodyEditorLoader {
	private final JsonValue _rigidBodies;

	public BodyEditorLoader(FileHandle _file) {
		_rigidBodies = new JsonReader().parse(_file).require("rigidBodies");
	}

	/**
	 * Every point is multiplied by _scale, less the body's origin times _scale, so the origin
	 * lands on the body's position.
	 */
	public void attachFixture(Body _body, String _name, FixtureDef _fd, float _scale) {
		JsonValue _rigidBody = null;
		for (JsonValue _entry : _rigidBodies) {
			if (_name.equals(_entry.getString("name"))) { _rigidBody = _entry; break; }
		}
		if (_rigidBody == null) throw new RuntimeException("Name '" + _name + "' was not found.");

		JsonValue _origin = _rigidBody.require("origin");
		float _originX = _origin.getFloat("x") * _scale;
		float _originY = _origin.getFloat("y") * _scale;

		JsonValue _polygons = _rigidBody.get("polygons");
		if (_polygons != null) {
			for (JsonValue _polygon : _polygons) {
				Vector2[] _points = new Vector2[_polygon.size()];
				int i = 0;
				for (JsonValue _point : _polygon) {
					_points[i++] = new Vector2(_point.getFloat("x") * _scale - _originX, _point.getFloat("y") * _scale - _originY);
				}
				PolygonShape _shape = new PolygonShape();
				_shape.set(_points);
				_fd.shape = _shape;
				_body.createFixture(_fd);
				_shape.dispose();
			}
		}

		JsonValue _circles = _rigidBody.get("circles");
		if (_circles != null) {
			for (JsonValue _circle : _circles) {
				CircleShape _shape = new CircleShape();
				_shape.setPosition(new Vector2(_circle.getFloat("cx") * _scale - _originX, _circle.getFloat("cy") * _scale - _originY));
				_shape.setRadius(_circle.getFloat("r") * _scale);
				_fd.shape = _shape;
				_body.createFixture(_fd);
				_shape.dispose();
			}
		}
	}
}
