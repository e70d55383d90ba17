# Writes each type of stubs/stand-ins.txt (the stand-in for Minecraft, Fabric and the energy API) to its own Java file.
import os, re, shutil
shutil.rmtree('target/stubs', ignore_errors=True)
lines = open('stubs/stand-ins.txt').read().splitlines()[1:]
packages = [l[8:-1] for l in lines if l.startswith('package ')]
imports = ''.join(f'import {p}.*;\n' for p in packages + ['java.util', 'java.util.function', 'java.util.concurrent', 'java.nio.file', 'io.netty.buffer'])
body, depth = [], 0
for line in lines:
    if not body and line.startswith('package '):
        package = line[8:-1]
        continue
    body.append(line)
    depth += line.count('{') - line.count('}')
    if depth == 0:
        name = re.search(r'(?:class|interface|enum|record) (\w+)', body[0]).group(1)
        folder = os.path.join('target/stubs', *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, name + '.java'), 'w') as out:
            out.write(f'// Stand-in, not the real API: expanded from stubs/stand-ins.txt.\npackage {package};\n{imports}' + '\n'.join(body) + '\n')
        body = []
